/*
 * Asks for the collections at or under one profile path.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

data class GetDomainConfigurationCollectionDetailsEvent(val path: String, val profileCode: String)
