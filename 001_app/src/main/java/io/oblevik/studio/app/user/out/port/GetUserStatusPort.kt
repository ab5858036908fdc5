/*
 * Outbound port that returns the domain Status for a given login.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.domain.user.Status

interface GetUserStatusPort {
    fun handle(event: GetUserStatusEvent): Status
}
