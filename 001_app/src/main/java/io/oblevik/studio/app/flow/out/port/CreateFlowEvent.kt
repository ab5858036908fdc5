/*
 * Turns a create command into the event handed to CreateFlowPort. The from method builds the
 * domain Flow by walking the command from the top down: flow, then body, then variables and nodes,
 * then each node's link, action and action arguments. Fields are copied one for one. The only
 * value added is the default tag code in the tags. Nullable parts stay null rather than becoming
 * empty, so the event keeps the shape the command had.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.app.flow.dto.CreateFlowCommand
import io.oblevik.studio.domain.flow.Action
import io.oblevik.studio.domain.flow.ActionArgument
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.FlowBody
import io.oblevik.studio.domain.flow.Link
import io.oblevik.studio.domain.flow.Node
import io.oblevik.studio.domain.flow.Variable
import io.oblevik.studio.domain.function.vo.Description

data class CreateFlowEvent(
    val flow: Flow,
    val profileCode: String?
) {
    companion object {

        /**
         * Internal, so it can be called only from within this module. The profile code is copied
         * as is, null included.
         */
        internal fun from(input: CreateFlowCommand, defaultTagCode: String?): CreateFlowEvent {
            return CreateFlowEvent(
                flow = mapFlow(input.flow, defaultTagCode),
                profileCode = input.profileCode
            )
        }

        /**
         * A null description stays null; otherwise it is wrapped in Description. Tags follow three
         * cases. With default "d" and tags {"a"}, the result is tags plus "d". With default "d"
         * and null tags, it is {"d"}. With a null default, tags pass through unchanged, null
         * included.
         */
        private fun mapFlow(flow: CreateFlowCommand.Flow, defaultTagCode: String?): Flow {
            return Flow(
                code = flow.code,
                description = flow.description?.let { Description(it) },
                body = mapBody(flow.body),
                tags = if (defaultTagCode != null) flow.tags?.plus(defaultTagCode) ?: setOf(defaultTagCode) else flow.tags,
            )
        }

        /**
         * The arguments pass through by reference, while variables and nodes are rebuilt item by
         * item. startNodeId is not checked against the node ids.
         */
        private fun mapBody(body: CreateFlowCommand.FlowBody): FlowBody {
            return FlowBody(
                startNodeId = body.startNodeId,
                arguments = body.arguments,
                variables = mapVariables(body.variables),
                nodes = mapNodes(body.nodes)
            )
        }

        /**
         * Preserves order and count, so an empty list gives an empty list.
         */
        private fun mapVariables(variables: List<CreateFlowCommand.Variable>): List<Variable> {
            return variables.map {
                Variable(
                    name = it.name,
                    value = it.value,
                    type = it.type,
                    returned = it.returned
                )
            }
        }

        /**
         * Keeps node ids and defaultNextNode exactly as given, without checking that they point at
         * existing nodes.
         */
        private fun mapNodes(nodes: List<CreateFlowCommand.Node>): List<Node> {
            return nodes.map {
                Node(
                    id = it.id,
                    action = mapAction(it.action),
                    link = mapLink(it.link),
                    defaultNextNode = it.defaultNextNode
                )
            }
        }

        /**
         * A node without a link maps to null, not to an empty Link.
         */
        private fun mapLink(link: CreateFlowCommand.Link?): Link? {
            return link?.let {
                Link(
                    condition = it.condition,
                    target = it.target
                )
            }
        }

        /**
         * A null action stays null. Otherwise its arguments are mapped separately, and they may
         * also be null.
         */
        private fun mapAction(action: CreateFlowCommand.Action?): Action? {
            return action?.let {
                Action(
                    type = it.type,
                    value = it.value,
                    outputVariable = it.outputVariable,
                    arguments = mapArguments(it.arguments)
                )
            }
        }

        /**
         * A null list stays null and an empty list stays empty, so consumers can tell "no
         * arguments given" apart from "none".
         */
        private fun mapArguments(arguments: List<CreateFlowCommand.ActionArgument>?): List<ActionArgument>? {
            return arguments?.map {
                ActionArgument(
                    type = it.type,
                    value = it.value
                )
            }
        }
    }
}
