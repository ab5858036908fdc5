/*
 * Carries the body of a flow update request through Jakarta Bean Validation and turns it into an
 * UpdateFlowCommand. The nested data classes mirror the command's flow graph: a body with
 * variables and nodes, where each node has an optional action and an optional link. @field:Valid
 * carries validation down into each nested level. toCommand calls mapFlow, which works down to
 * mapArguments, copying every field one to one.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.flow.dto.UpdateFlowCommand
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.SourceType
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank

data class UpdateFlowRequest(
    val description: String?,
    @field:Valid
    val body: FlowBody,
    @field:EachNotBlank val tags: Set<String>?
) {
    /**
     * The flow code comes from the caller, not from the body, and profileCode goes into the
     * command unchanged.
     */
    internal fun toCommand(code: String, profileCode: String?): UpdateFlowCommand =
        UpdateFlowCommand(mapFlow(code), profileCode)

    data class FlowBody(
        @field:NotBlank val startNodeId: String,
        @field:EachNotBlank val arguments: LinkedHashSet<String>?,
        @field:Valid val variables: List<Variable>,
        @field:Valid val nodes: List<Node>,
    )

    data class Variable(
        @field:NotBlank val name: String,
        val value: Any?,
        @field:NotBlank val type: String,
        val returned: Boolean,
    )

    data class Node(
        @field:NotBlank val id: String,
        @field:Valid val action: Action?,
        @field:Valid val link: Link?,
        val defaultNextNode: String?,
    )

    data class Action(
        val type: ActionType,
        @field:NotBlank var value: String,
        @field:NotBlank val outputVariable: String,
        @field:Valid val arguments: List<ActionArgument>?,
    )

    data class ActionArgument(
        val type: SourceType,
        val value: Any,
    )

    data class Link(
        @field:NotBlank val condition: String,
        @field:NotBlank val target: String,
    )

    private fun mapFlow(code: String): UpdateFlowCommand.Flow {
        return UpdateFlowCommand.Flow(
            code = FlowPrefix.withPrefix(code)!!,
            description = this.description,
            tags = this.tags,
            body = mapBody(this.body)
        )
    }

    private fun mapBody(body: FlowBody): UpdateFlowCommand.FlowBody {
        return UpdateFlowCommand.FlowBody(
            startNodeId = body.startNodeId,
            arguments = body.arguments,
            nodes = mapNodes(body.nodes),
            variables = mapVariables(body.variables)
        )
    }

    private fun mapVariables(variables: List<Variable>): List<UpdateFlowCommand.Variable> {
        return variables.map { variable ->
            UpdateFlowCommand.Variable(
                name = variable.name,
                value = variable.value,
                type = variable.type,
                returned = variable.returned
            )
        }
    }

    private fun mapNodes(nodes: List<Node>): List<UpdateFlowCommand.Node> {
        return nodes.map { node ->
            UpdateFlowCommand.Node(
                id = node.id,
                action = mapAction(node.action),
                link = mapLink(node.link),
                defaultNextNode = node.defaultNextNode
            )
        }
    }

    /**
     * A node without a link maps to a null link, and mapAction treats a missing action the same
     * way.
     */
    private fun mapLink(link: Link?): UpdateFlowCommand.Link? {
        return link?.let {
            UpdateFlowCommand.Link(
                condition = it.condition,
                target = it.target
            )
        }
    }

    private fun mapAction(action: Action?): UpdateFlowCommand.Action? {
        return action?.let {
            UpdateFlowCommand.Action(
                type = it.type,
                value = it.value,
                outputVariable = it.outputVariable,
                arguments = mapArguments(it.arguments)
            )
        }
    }

    /**
     * A missing argument list stays null rather than becoming empty, so the command can tell
     * absent from empty.
     */
    private fun mapArguments(arguments: List<ActionArgument>?): List<UpdateFlowCommand.ActionArgument>? {
        return arguments?.map {
            UpdateFlowCommand.ActionArgument(
                type = it.type,
                value = it.value
            )
        }
    }
}
