/*
 * Outbound port that handles one ClearExternallyManagedFlagEvent per call and returns no value.
 */
package io.oblevik.studio.app.security.port.out

interface ClearExternallyManagedFlagPort {
    fun handle(event: ClearExternallyManagedFlagEvent)
}
