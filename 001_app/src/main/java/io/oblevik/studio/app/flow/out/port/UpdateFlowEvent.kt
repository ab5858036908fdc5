/*
 * Builds the event an update port receives from an UpdateFlowCommand by copying the command's
 * nested flow tree into domain types. The from function is the only non-private entry point. It
 * delegates to mapFlow, which descends through mapBody into variables and nodes, then into each
 * node's optional action and link, and finally into the action's optional argument list. Each
 * mapper copies fields one to one and keeps list order. Null optional parts stay null rather than
 * becoming empty.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.app.flow.dto.UpdateFlowCommand
import io.oblevik.studio.domain.flow.Action
import io.oblevik.studio.domain.flow.ActionArgument
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.FlowBody
import io.oblevik.studio.domain.flow.Link
import io.oblevik.studio.domain.flow.Node
import io.oblevik.studio.domain.flow.Variable
import io.oblevik.studio.domain.function.vo.Description

data class UpdateFlowEvent(
    val flow: Flow,
    val profileCode: String?,
    val setTagsInAllVersions: Boolean? = null
) {

    companion object {

        /**
         * Internal, so only code in the same module can build an event from a command; profileCode
         * and setTagsInAllVersions pass through unchanged.
         */
        internal fun from(input: UpdateFlowCommand) = UpdateFlowEvent(
            flow = mapFlow(input.flow),
            profileCode = input.profileCode,
            setTagsInAllVersions = input.setTagsInAllVersions
        )

        private fun mapFlow(flow: UpdateFlowCommand.Flow) = Flow(
            code = flow.code,
            description = flow.description?.let(::Description),
            body = mapBody(flow.body),
            tags = flow.tags
        )

        private fun mapBody(body: UpdateFlowCommand.FlowBody) = FlowBody(
            startNodeId = body.startNodeId,
            arguments = body.arguments,
            variables = mapVariables(body.variables),
            nodes = mapNodes(body.nodes)
        )

        private fun mapVariables(variables: List<UpdateFlowCommand.Variable>) = variables.map {
            Variable(
                name = it.name,
                value = it.value,
                type = it.type,
                returned = it.returned
            )
        }

        private fun mapNodes(nodes: List<UpdateFlowCommand.Node>): List<Node> = nodes.map {
            Node(
                id = it.id,
                action = mapAction(it.action),
                link = mapLink(it.link),
                defaultNextNode = it.defaultNextNode
            )
        }

        private fun mapLink(link: UpdateFlowCommand.Link?) = link?.let {
            Link(
                condition = it.condition,
                target = it.target
            )
        }

        private fun mapAction(action: UpdateFlowCommand.Action?) = action?.let {
            Action(
                type = it.type,
                value = it.value,
                outputVariable = it.outputVariable,
                arguments = mapArguments(it.arguments)
            )
        }

        /**
         * A null argument list stays null, while an empty list maps to an empty list.
         */
        private fun mapArguments(arguments: List<UpdateFlowCommand.ActionArgument>?) = arguments?.map {
            ActionArgument(
                type = it.type,
                value = it.value
            )
        }

    }

}
