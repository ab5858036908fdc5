/*
 * The overridden toString prints only the token and keeps the password out.
 */
package io.oblevik.studio.app.passwordtoken.dto

data class SetPasswordCommand(
    val token: String,
    val password: String,
) {
    override fun toString(): String = "SetPasswordCommand(token=$token)"
}
