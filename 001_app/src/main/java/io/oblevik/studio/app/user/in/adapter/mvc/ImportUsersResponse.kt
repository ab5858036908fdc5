/*
 * Response to a users import, carrying only its status.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status

data class ImportUsersResponse(
    val status: Status
)
