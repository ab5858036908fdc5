/*
 * Serves two lookups: one element by path, and the elements matching a set of paths.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

interface GetDomainConfigurationElementPort {
    fun handle(event: GetDomainConfigurationElementEvent): GetDomainConfigurationElementResult
    fun handle(event: FilterDomainConfigurationElementsEvent): FilterDomainConfigurationElementsResult
}
