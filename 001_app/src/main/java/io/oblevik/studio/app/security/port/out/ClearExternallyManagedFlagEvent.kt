/*
 * Carries only the user login for a ClearExternallyManagedFlagPort call.
 */
package io.oblevik.studio.app.security.port.out

data class ClearExternallyManagedFlagEvent(val userLogin: String)
