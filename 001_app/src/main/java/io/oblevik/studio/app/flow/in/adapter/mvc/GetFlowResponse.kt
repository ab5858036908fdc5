/*
 * Converts a GetFlowResult into a mirror set of response types for the MVC layer. The entry point,
 * from, adjusts the flow code and hands the body to private extension mappers. Each mapper copies
 * fields one to one, keeping list order. Nullable parts (action, link, argument list) stay null
 * and are not turned into empty values.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.flow.dto.GetFlowResult
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.region.RegionHeader

data class GetFlowResponse(
        val code: String,
        val body: FlowBody,
        val description: String?,
        val region: RegionHeader?,
        val tags: Set<String>?
) {
    data class FlowBody(
            val startNodeId: String,
            val arguments: LinkedHashSet<String>?,
            val variables: List<Variable>,
            val nodes: List<Node>
    )

    data class Variable(val name: String,
                        val value: Any?,
                        val type: String,
                        val returned: Boolean)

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
         * The !! throws NullPointerException whenever FlowPrefix.withoutPrefix returns null for
         * the stored code. Description, tags and region pass through as they are, nulls included.
         */
        fun from(result: GetFlowResult): GetFlowResponse =
                GetFlowResponse(
                        code = FlowPrefix.withoutPrefix(result.code)!!,
                        description = result.description,
                        body = result.body.mapBody(),
                        tags = result.tags,
                        region = result.region
                )

        /**
         * The arguments set is the same LinkedHashSet instance as in the result, so its insertion
         * order carries over.
         */
        private fun GetFlowResult.FlowBody.mapBody(): FlowBody = FlowBody(
                startNodeId = this.startNodeId,
                arguments = this.arguments,
                nodes = this.nodes.mapNodes(),
                variables = mapVariables(this.variables)
        )

        /**
         * Public, unlike the other mappers, so it can be called on its own. An empty input list
         * gives an empty output list.
         */
        fun mapVariables(variables: List<GetFlowResult.Variable>): List<Variable> = variables.map {
            Variable(it.name, it.value, it.type, it.returned)
        }

        /**
         * Node order is kept, so startNodeId and defaultNextNode references still resolve by id
         * against this list.
         */
        private fun List<GetFlowResult.Node>.mapNodes(): List<Node> =
                map {
                    Node(
                            id = it.id,
                            action = it.action.mapAction(),
                            link = it.link.mapLink(),
                            defaultNextNode = it.defaultNextNode
                    )
                }

        /**
         * Called on a nullable receiver, so a node without a link maps to a null link.
         */
        private fun GetFlowResult.Link?.mapLink(): Link? = this?.let {
            Link(
                    target = it.target,
                    condition = it.condition
            )
        }

        /**
         * A node without an action maps to null. An action whose arguments are null keeps null
         * arguments.
         */
        private fun GetFlowResult.Action?.mapAction(): Action? = this?.let {
            Action(
                    value = it.value,
                    type = it.type,
                    outputVariable = it.outputVariable,
                    arguments = it.arguments.mapArguments()
            )
        }

        /**
         * A null list stays null, and an empty list stays empty.
         */
        private fun List<GetFlowResult.ActionArgument>?.mapArguments(): List<ActionArgument>? = this?.map {
            ActionArgument(
                    type = it.type,
                    value = it.value
            )
        }
    }
}
