/*
 * Wraps a list of domain configuration collection element headers as a single result value.
 */
package io.oblevik.studio.app.domainconfiguration.dto

import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationCollectionElementHeader

class CreateDomainConfigurationCollectionElementResult (
        val elements: List<DomainConfigurationCollectionElementHeader>
)
