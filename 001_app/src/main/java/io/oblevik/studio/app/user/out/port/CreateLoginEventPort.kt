/*
 * Output port recording login events, implemented by LoginEventAdapter.
 */
package io.oblevik.studio.app.user.out.port

import io.oblevik.studio.app.user.dto.CreateLoginEventResult

interface CreateLoginEventPort {
    fun handle(event: CreateLoginEvent): CreateLoginEventResult
}
