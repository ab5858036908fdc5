/*
 * E-mail of the user who gets a reset token that is active at once.
 */
package io.oblevik.studio.app.passwordtoken.out.port

data class CreateActiveResetPasswordTokenEvent(val email: String)
