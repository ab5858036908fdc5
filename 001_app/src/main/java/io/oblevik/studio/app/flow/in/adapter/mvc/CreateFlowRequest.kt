/*
 * Defines the incoming create-flow payload, with Jakarta Bean Validation constraints on its
 * fields, and turns it into a CreateFlowCommand. Each nested type has a matching command type.
 * toCommand walks the tree top-down through mapFlow, mapBody, mapNodes and mapVariables, copying
 * values one-to-one and keeping list order. Nested constraints are checked only through @Valid
 * cascading, and only when a validator runs on the request before toCommand is called.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.flow.dto.CreateFlowCommand
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.SourceType
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.Pattern
import jakarta.validation.constraints.Size

/**
 * code may contain only word characters, dots and hyphens, and may be at most 64 * 3 + 2 = 194
 * characters long.
 */
data class CreateFlowRequest(
    @field:Pattern(regexp = "[\\w.-]+")
    @field:Size(max = 64 * 3 + 2)
    val code: String,
    val description: String?,
    @field:Valid val body: FlowBody,
    @field:EachNotBlank val tags: Set<String>?,
) {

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

    /**
     * value is non-null but carries no constraint, so any JSON value passes validation here.
     */
    data class ActionArgument(
        val type: SourceType,
        val value: Any,
    )

    data class Link(
        @field:NotBlank val condition: String,
        @field:NotBlank val target: String,
    )

    /**
     * profileCode is passed through unchanged and may be null.
     */
    internal fun toCommand(profileCode: String?) = CreateFlowCommand(mapFlow(), profileCode)

    /**
     * The prefix is added after validation, so the Size limit applies to the raw code, not to the
     * prefixed one.
     */
    private fun mapFlow(): CreateFlowCommand.Flow = CreateFlowCommand.Flow(
        FlowPrefix.withPrefix(code),
        description,
        mapBody(body),
        tags,
    )

    private fun mapBody(body: FlowBody): CreateFlowCommand.FlowBody {
        val nodes = mapNodes(body.nodes)
        val variables = mapVariables(body.variables)
        return CreateFlowCommand.FlowBody(
            body.startNodeId,
            body.arguments,
            variables,
            nodes
        )
    }

    private fun mapVariables(variables: List<Variable>): List<CreateFlowCommand.Variable> =
        variables.map { CreateFlowCommand.Variable(it.name, it.value, it.type, it.returned) }

    private fun mapNodes(nodes: List<Node>): List<CreateFlowCommand.Node> =
        nodes.map { CreateFlowCommand.Node(it.id, mapAction(it.action), mapLink(it.link), it.defaultNextNode) }

    /**
     * A node without a link maps to a null link rather than an empty one.
     */
    private fun mapLink(link: Link?): CreateFlowCommand.Link? =
        link?.let { CreateFlowCommand.Link(it.condition, it.target) }

    private fun mapAction(action: Action?): CreateFlowCommand.Action? =
        action?.let {
            CreateFlowCommand.Action(
                it.type,
                it.value,
                it.outputVariable,
                mapArguments(it.arguments)
            )
        }

    /**
     * A null argument list stays null and is not turned into an empty list, so the command can
     * tell the two cases apart.
     */
    private fun mapArguments(arguments: List<ActionArgument>?): List<CreateFlowCommand.ActionArgument>? =
        arguments?.map { CreateFlowCommand.ActionArgument(it.type, it.value) }

}
