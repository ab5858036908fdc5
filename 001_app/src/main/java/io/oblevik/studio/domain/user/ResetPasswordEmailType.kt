/*
 * The two reasons a password e-mail is sent: activating an account or resetting a password.
 */
package io.oblevik.studio.domain.user

enum class ResetPasswordEmailType {
    ACTIVATE_ACCOUNT,
    RESET_PASSWORD
}
