/*
 * Turns a GetFlowsResult page of domain flows into a response tree of nested data classes that
 * mirror the domain types. The companion's from is the entry point, and it maps each entry through
 * mapEntries. mapEntries descends through mapBody into mapNodes and mapVariables, and mapNodes in
 * turn uses mapAction, mapLink and mapArguments. Each mapper keeps list order and passes nulls
 * through for optional parts. The flow code, description and last-update time are the only flow
 * fields not copied straight across.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.flow.dto.GetFlowsResult
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.region.RegionHeader
import java.time.LocalDateTime

/**
 * total is taken from the result as given, not computed from entries.size, so it can differ from
 * the number of entries in this page.
 */
data class GetFlowsResponse(
    val entries: List<Flow>,
    val total: Int
) {

    data class Flow(
        val code: String,
        val body: FlowBody,
        val description: String?,
        val region: RegionHeader?,
        val tags: Set<String>?,
        val lastUpdate: LocalDateTime,
    )

    data class FlowBody(
        val startNodeId: String,
        val arguments: LinkedHashSet<String>?,
        val variables: List<Variable>,
        val nodes: List<Node>
    )

    data class Variable(
        val name: String,
        val value: Any?,
        val type: String,
        val returned: Boolean
    )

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

    data class ActionArgument(
        val type: SourceType,
        val value: Any
    )

    data class Link(
        val condition: String,
        val target: String
    )

    companion object {

        /**
         * Builds no state of its own, and each call maps the result afresh.
         */
        fun from(result: GetFlowsResult): GetFlowsResponse {
            return GetFlowsResponse(
                entries = mapEntries(result.entries),
                total = result.total
            )
        }

        private fun mapEntries(entries: List<io.oblevik.studio.domain.flow.Flow>): List<Flow> {
            return entries.map {
                // Each domain flow must have a code that FlowPrefix.withoutPrefix does not turn
                // into null and a non-null lastUpdate. Otherwise a NullPointerException aborts the
                // mapping of the whole page, not just that entry. The description is unwrapped to
                // its inner string, so a missing description stays null.
                Flow(
                    code = FlowPrefix.withoutPrefix(it.code)!!,
                    body = mapBody(it.body),
                    description = it.description?.description,
                    region = it.region,
                    tags = it.tags,
                    lastUpdate = it.lastUpdate!!
                )
            }
        }

        private fun mapBody(body: io.oblevik.studio.domain.flow.FlowBody): FlowBody {
            return FlowBody(
                startNodeId = body.startNodeId,
                arguments = body.arguments,
                nodes = mapNodes(body.nodes),
                variables = mapVariables(body.variables)
            )
        }

        /**
         * Copies each variable field for field, so the value object itself is shared with the
         * domain variable rather than converted.
         */
        fun mapVariables(variables: List<io.oblevik.studio.domain.flow.Variable>): List<Variable> {
            return variables.map {
                Variable(
                    name = it.name,
                    value = it.value,
                    type = it.type,
                    returned = it.returned
                )
            }
        }

        private fun mapNodes(nodes: List<io.oblevik.studio.domain.flow.Node>): List<Node> {
            return nodes.map {
                Node(
                    id = it.id,
                    action = mapAction(it.action),
                    link = mapLink(it.link),
                    defaultNextNode = it.defaultNextNode
                )
            }
        }

        private fun mapLink(link: io.oblevik.studio.domain.flow.Link?): Link? {
            // A node without a link maps to a null link.
            return link?.let {
                Link(
                    condition = it.condition,
                    target = it.target
                )
            }
        }

        private fun mapAction(action: io.oblevik.studio.domain.flow.Action?): Action? {
            // A node without an action gets a null action. Its argument list goes through
            // mapArguments, so a null list stays null and an empty list stays empty.
            return action?.let {
                Action(
                    type = it.type,
                    value = it.value,
                    outputVariable = it.outputVariable,
                    arguments = mapArguments(it.arguments)
                )
            }
        }

        private fun mapArguments(arguments: List<io.oblevik.studio.domain.flow.ActionArgument>?): List<ActionArgument>? {
            // Each argument value is passed through unchanged as Any.
            return arguments?.map {
                ActionArgument(
                    type = it.type,
                    value = it.value
                )
            }
        }

    }

}
