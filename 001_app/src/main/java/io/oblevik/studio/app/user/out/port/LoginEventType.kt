/*
 * Login attempt outcomes; they are stored by constant name, so renaming one breaks old rows.
 */
package io.oblevik.studio.app.user.out.port

enum class LoginEventType {
    SUCCESS,
    ACCOUNT_INACTIVE,
    BAD_CREDENTIALS
}
