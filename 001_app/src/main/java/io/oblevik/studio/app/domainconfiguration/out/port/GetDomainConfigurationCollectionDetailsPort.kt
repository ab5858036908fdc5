/*
 * Lists the collections at or under a path, each with its elements.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

interface GetDomainConfigurationCollectionDetailsPort {
    fun handle(event: GetDomainConfigurationCollectionDetailsEvent): GetDomainConfigurationCollectionDetailsResult
}
