/*
 * Asks which of the given paths exist in one profile.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

data class FilterDomainConfigurationElementsEvent(val paths: Set<String>, val profileCode: String)
