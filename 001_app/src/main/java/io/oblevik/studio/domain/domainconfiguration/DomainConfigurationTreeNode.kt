/*
 * Tree node with an id, a type and its child nodes, possibly none.
 */
package io.oblevik.studio.domain.domainconfiguration

data class DomainConfigurationTreeNode(
    val id: Int,
    val type: DomainConfigurationTreeNodeType,
    val children: List<DomainConfigurationTreeNode>,
)
