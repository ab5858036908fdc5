/*
 * Returns domain configuration tree states keyed by profile code.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

interface GetDomainConfigurationTreePort {
    fun handle(event: GetDomainConfigurationTreeFromCacheEvent): GetDomainConfigurationTreeFromCacheResult
}
