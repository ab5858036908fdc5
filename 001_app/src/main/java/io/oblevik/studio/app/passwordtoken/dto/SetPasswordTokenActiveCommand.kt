/*
 * Holds the value of the token to switch from NEW to ACTIVE.
 */
package io.oblevik.studio.app.passwordtoken.dto

data class SetPasswordTokenActiveCommand(val token: String)
