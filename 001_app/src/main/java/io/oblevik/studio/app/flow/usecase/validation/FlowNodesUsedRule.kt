/*
 * Asks FlowValidation for nodes that are defined in the flow body but never pointed to. It reports
 * them in one error together with the flow code.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowNodesUsedRule(
    val flow: Flow,
    val code: String,
) : FlowValidationRule {
    override fun validate(): List<ValidationMessage> {
        val nodes = FlowValidation.findNotIndicatedNodes(flow.body)
        return if (nodes.isEmpty()) {
            emptyList()
        } else {
            // The unused nodes are the second message argument, after the code.
            listOf(ValidationMessage.error(MessageCode.FLOW_VALIDATION_NODES_NOT_USED, code, nodes))
        }
    }
}
