package io.oblevik.studio.app.domainconfiguration.out.port

import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationTreeNode

/**
 * states is keyed by profile code and holds the root nodes of that profile's tree.
 */
data class GetDomainConfigurationTreeFromCacheResult(val states: Map<String, State>) {

    data class State(val nodes: List<DomainConfigurationTreeNode>)
}
