package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.StudioCodeValidation
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowNodesHasActionOrLinkRule(
    val flow: Flow,
    val code: String
) : FlowValidationRule {

    /**
     * Fails if any node has not exactly one of a link and an action. The error names the flow code through the
     * function-code message params.
     */
    override fun validate(): List<ValidationMessage> {
        if (!FlowValidation.nodesHasOneActionOrOneLink(flow.body)) {
            return listOf(
                ValidationMessage.error(
                    MessageCode.FLOW_VALIDATION_ACTION_OR_LINK_REQUIRED,
                    *StudioCodeValidation.invalidCodeMessageParams(code)
                )
            )
        }
        return emptyList()
    }

}
