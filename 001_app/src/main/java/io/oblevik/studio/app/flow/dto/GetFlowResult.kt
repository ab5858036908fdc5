/*
 * Turns a domain Flow into a tree of nested data classes that copies its body, nodes, actions,
 * links and variables. The companion's from builds the top level and hands the body to private
 * mappers, which walk each node into its action, arguments and link. Null actions, links and
 * argument lists stay null and do not become empty lists. Region is reduced to a RegionHeader of
 * code and version, and the description object is flattened to its text.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.region.RegionHeader

/**
 * A null tags set passes through as null; it is not turned into an empty set.
 */
data class GetFlowResult(val code: String, val body: FlowBody, val description: String?, val region: RegionHeader?, val tags: Set<String>?) {
    data class FlowBody(
        val startNodeId: String,
        val arguments: LinkedHashSet<String>?,
        val variables: List<Variable>,
        val nodes: List<Node>
    )

    data class Variable(val name: String, val value: Any?, val type: String, val returned: Boolean)

    data class Node(
        val id: String,
        val action: Action?,
        val link: Link?,
        val defaultNextNode: String?
    )

    data class Action(
        val type: ActionType,
        var value: String,
        val outputVariable: String,
        val arguments: List<ActionArgument>?
    )

    data class ActionArgument(val type: SourceType, val value: Any)

    data class Link(val condition: String, val target: String)

    // Domain types share names with the nested DTOs, so they are referenced by their full names here.
    companion object {
        fun from(flow: Flow) = GetFlowResult(
            code = flow.code,
            body = mapBody(flow.body),
            description = flow.description?.description,
            region = flow.region?.let { RegionHeader(it.code, it.version) },
            tags = flow.tags
        )

        private fun mapBody(body: io.oblevik.studio.domain.flow.FlowBody): GetFlowResult.FlowBody = GetFlowResult.FlowBody(
            startNodeId = body.startNodeId,
            arguments = body.arguments,
            nodes = mapNodes(body.nodes),
            variables = mapVariables(body.variables),
        )

        /**
         * Public, unlike the other mappers, so it can be called outside from; the order of the
         * variables is kept.
         */
        fun mapVariables(variables: List<io.oblevik.studio.domain.flow.Variable>): List<GetFlowResult.Variable> = variables.map { GetFlowResult.Variable(it.name, it.value, it.type, it.returned) }

        private fun mapNodes(nodes: List<io.oblevik.studio.domain.flow.Node>): List<GetFlowResult.Node> {
            // Output order and count match the input, so three domain nodes give three result
            // nodes in the same order.
            return nodes.map { GetFlowResult.Node(it.id, mapAction(it.action), mapLink(it.link), it.defaultNextNode) }
        }

        private fun mapLink(link: io.oblevik.studio.domain.flow.Link?) = link?.let { GetFlowResult.Link(it.condition, it.target) }

        /**
         * Only the argument list needs its own mapping; a null argument list stays null.
         */
        private fun mapAction(action: io.oblevik.studio.domain.flow.Action?): GetFlowResult.Action? = action?.let { GetFlowResult.Action(it.type, it.value, it.outputVariable, mapArguments(it.arguments)) }

        private fun mapArguments(arguments: List<io.oblevik.studio.domain.flow.ActionArgument>?): List<GetFlowResult.ActionArgument>? = arguments?.map { GetFlowResult.ActionArgument(it.type, it.value) }
    }
}
