/*
 * Asks for the element at one path of a profile.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

data class GetDomainConfigurationElementEvent(val path: String, val profileCode: String)
