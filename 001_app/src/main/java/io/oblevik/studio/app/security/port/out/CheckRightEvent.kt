/*
 * Carries one right code to test against the current user's rights.
 */
package io.oblevik.studio.app.security.port.out

data class CheckRightEvent(val right: String)
