package io.oblevik.studio.app.passwordtoken.out.port

/**
 * toString shows only the token, so logging the event omits the password.
 */
data class SetPasswordByTokenEvent(
    val token: String,
    val password: String,
) {
    override fun toString(): String = "SetPasswordByTokenEvent(token=$token)"
}
