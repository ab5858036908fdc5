/*
 * E-mail by which UserAdapter looks up a single user.
 */
package io.oblevik.studio.app.user.out.port

data class GetUserByEmailEvent(val email: String)
