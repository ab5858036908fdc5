/*
 * Input for creating a flow, whose nested types mirror the flow graph, from body variables and
 * nodes down to each action argument and link.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.SourceType

data class CreateFlowCommand(
    val flow: Flow,
    val profileCode: String?
) {
    data class Flow(
        val code: String,
        val description: String?,
        val body: FlowBody,
        val tags: Set<String>?
    )

    /**
     * arguments is a LinkedHashSet, so argument names stay unique and keep their given order; null
     * means none were supplied.
     */
    data class FlowBody(
        val startNodeId: String,
        val arguments: LinkedHashSet<String>?,
        val variables: List<Variable>,
        val nodes: List<Node>
    )

    data class Variable(val name: String, val value: Any?, val type: String, val returned: Boolean)

    /**
     * action, link and defaultNextNode are each nullable.
     */
    data class Node(val id: String, val action: Action?, val link: Link?, val defaultNextNode: String?)

    data class Action(
        val type: ActionType,
        val value: String,
        val outputVariable: String,
        val arguments: List<ActionArgument>?
    )

    data class ActionArgument(val type: SourceType, val value: Any)

    data class Link(val condition: String, val target: String)
}
