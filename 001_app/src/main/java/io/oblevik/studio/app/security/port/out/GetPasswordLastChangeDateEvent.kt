/*
 * Login of the user whose last password change date is asked for.
 */
package io.oblevik.studio.app.security.port.out

data class GetPasswordLastChangeDateEvent(val userLogin: String)
