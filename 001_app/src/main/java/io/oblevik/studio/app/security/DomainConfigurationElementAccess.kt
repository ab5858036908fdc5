/*
 * Holds five independent permission flags for one domain configuration element.
 */
package io.oblevik.studio.app.security

data class DomainConfigurationElementAccess(
        val read: Boolean,
        val write: Boolean,
        val updateHeader: Boolean,
        val delete: Boolean,
        val clone: Boolean
)
