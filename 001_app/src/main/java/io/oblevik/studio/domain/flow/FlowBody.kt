/*
 * Flow graph: the start node's id, argument names in insertion order, the variables and the nodes.
 */
package io.oblevik.studio.domain.flow

data class FlowBody(
    val startNodeId: String,
    val arguments: LinkedHashSet<String>?,
    val variables: List<Variable>,
    val nodes: List<Node>,
)
