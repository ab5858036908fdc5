/*
 * Outcome of a rights check: true when the user is authorized.
 */
package io.oblevik.studio.app.security.port.out

data class CheckRightResult(val authorized: Boolean)
