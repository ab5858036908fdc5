package io.oblevik.studio.app.passwordtoken.out.port

/**
 * Value of the token to move to ACTIVE status.
 */
data class SetPasswordTokenActiveEvent(val token: String)
