/*
 * Turns a stored historical flow version into its HTTP form. The body reuses GetFlowResponse's
 * nested types, so clients parse both responses alike.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.flow.dto.GetHistoricalFlowResult
import io.oblevik.studio.domain.region.RegionHeader

/**
 * Same shape as GetFlowResponse, plus head.
 */
data class GetHistoricalFlowResponse(
    val code: String,
    val body: GetFlowResponse.FlowBody,
    val description: String?,
    val region: RegionHeader?,
    val tags: Set<String>?,
    val head: Boolean
) {
    companion object {
        /**
         * The code goes out without its flow prefix, the inverse of the prefixing done on incoming
         * requests.
         */
        fun from(result: GetHistoricalFlowResult) = GetHistoricalFlowResponse(
            code = FlowPrefix.withoutPrefix(result.code),
            body = mapBody(result.body),
            description = result.description,
            region = result.region,
            tags = result.tags,
            head = result.head
        )

        /**
         * Copies the body field by field, keeping the order of variables and nodes. A missing
         * action or link stays null, and null action arguments stay null instead of becoming empty
         * lists.
         */
        private fun mapBody(body: GetHistoricalFlowResult.FlowBody) = GetFlowResponse.FlowBody(
            startNodeId = body.startNodeId,
            arguments = body.arguments,
            variables = body.variables.map { GetFlowResponse.Variable(it.name, it.value, it.type, it.returned) },
            nodes = body.nodes.map { node ->
                GetFlowResponse.Node(
                    id = node.id,
                    action = node.action?.let { action ->
                        GetFlowResponse.Action(
                            action.type,
                            action.value,
                            action.outputVariable,
                            action.arguments?.map { GetFlowResponse.ActionArgument(it.type, it.value) }
                        )
                    },
                    link = node.link?.let { GetFlowResponse.Link(it.condition, it.target) },
                    defaultNextNode = node.defaultNextNode
                )
            }
        )
    }
}
