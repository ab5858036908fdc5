/*
 * A login and a new plain password, which the adapter hands to UserManagementService.
 */
package io.oblevik.studio.app.user.out.port

data class ChangeUserPasswordEvent(val userLogin: String, val password: String)
