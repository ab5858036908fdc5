/*
 * Holds user preference strings keyed by code, copied at construction so later edits to the
 * caller's map do not show through.
 */
package io.oblevik.studio.app.security.vo

class SystemUserPreferences(preferences: Map<String, String>) {
    private val preferences: Map<String, String> = preferences.toMap() // map copy

    /**
     * An unknown code yields null.
     */
    operator fun get(code: String): String? {
        return preferences[code]
    }

    override fun toString(): String {
        return "SystemUserPreferences(preferences=$preferences)"
    }
}
