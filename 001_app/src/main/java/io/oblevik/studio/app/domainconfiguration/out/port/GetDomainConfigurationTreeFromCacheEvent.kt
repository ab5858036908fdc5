/*
 * Asks for the domain configuration tree of one profile.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

data class GetDomainConfigurationTreeFromCacheEvent(val profileCode: String)
