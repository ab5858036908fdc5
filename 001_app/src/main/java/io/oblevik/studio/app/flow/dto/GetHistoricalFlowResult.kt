/*
 * Turns a domain Flow into a result object whose nested data classes mirror the flow's body,
 * nodes, actions, links, action arguments and variables. from builds the top level and hands the
 * body to mapBody, which fans out to mapNodes and mapVariables. Each node then goes through
 * mapAction, which calls mapArguments, and through mapLink. Missing optional parts such as region,
 * description, action, link and arguments stay null rather than becoming empty values.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.region.RegionHeader

data class GetHistoricalFlowResult(
    val code: String,
    val body: FlowBody,
    val description: String?,
    val region: RegionHeader?,
    val tags: Set<String>?,
    val head: Boolean
) {
    data class Node(
        val id: String,
        val action: Action?,
        val link: Link?,
        val defaultNextNode: String?)

    data class Action(
        val type: ActionType,
        var value: String,
        val outputVariable: String,
        val arguments: List<ActionArgument>?)

    data class ActionArgument(
        val type: SourceType,
        val value: Any)

    data class Link(
        val condition: String,
        val target: String)

    data class Variable(
        val name: String,
        val value: Any?,
        val type: String,
        val returned: Boolean)

    data class FlowBody(
        val startNodeId: String,
        val arguments: LinkedHashSet<String>?,
        val variables: List<Variable>,
        val nodes: List<Node>
    )

    companion object {
        /**
         * head must be set on the domain flow: the non-null assertion throws NullPointerException
         * when it is null, so every result carries a definite head flag.
         */
        fun from(flow: Flow) : GetHistoricalFlowResult {
            return GetHistoricalFlowResult(
                flow.code,
                mapBody(flow.body),
                flow.description?.description,
                flow.region?.let { RegionHeader(it.code, it.version) },
                flow.tags,
                flow.head!!
            )
        }

        private fun mapBody(body: io.oblevik.studio.domain.flow.FlowBody) = GetHistoricalFlowResult.FlowBody(
            body.startNodeId,
            body.arguments,
            nodes = mapNodes(body.nodes),
            variables = mapVariables(body.variables)
        )

        /**
         * Public, unlike the other mappers, so code outside this object can map a variable list
         * alone; an empty list maps to an empty list.
         */
        fun mapVariables(variables: List<io.oblevik.studio.domain.flow.Variable>): List<Variable> =
            variables.map { GetHistoricalFlowResult.Variable(it.name, it.value, it.type, it.returned) }

        private fun mapNodes(nodes: List<io.oblevik.studio.domain.flow.Node>): List<Node> =
            nodes.map {
                GetHistoricalFlowResult.Node(it.id,
                    mapAction(it.action),
                    mapLink(it.link),
                    it.defaultNextNode)
            }

        private fun mapLink(link: io.oblevik.studio.domain.flow.Link?) =
            link?.let { GetHistoricalFlowResult.Link(it.condition, it.target) }

        private fun mapAction(action: io.oblevik.studio.domain.flow.Action?) =
            action?.let {
                GetHistoricalFlowResult.Action(it.type, it.value, it.outputVariable, mapArguments(it.arguments))
            }

        private fun mapArguments(arguments: List<io.oblevik.studio.domain.flow.ActionArgument>?): List<ActionArgument>? =
            arguments?.map { GetHistoricalFlowResult.ActionArgument(it.type, it.value) }
    }
}
