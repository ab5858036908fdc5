/*
 * Carries a reset token and a new password; toString prints only the token.
 */
package io.oblevik.studio.app.security.vo

data class SetPasswordRequest(
    val token: String,
    val password: String,
) {
    override fun toString(): String = "SetPasswordRequest(token=$token)"
}
