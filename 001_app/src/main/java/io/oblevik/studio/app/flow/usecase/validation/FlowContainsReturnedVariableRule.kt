/*
 * Flow rule that returns one error when FlowValidation finds no returned variable in the flow
 * body, and an empty list otherwise.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.StudioCodeValidation
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowContainsReturnedVariableRule(
    val flow: Flow,
    val code: String
) : FlowValidationRule {

    override fun validate(): List<ValidationMessage> {
        // Only the flow body is inspected here; code is never checked by this rule and only
        // supplies the error's message parameters.
        if (!FlowValidation.containsReturnedVariable(flow.body)) {
            return listOf(
                ValidationMessage.error(
                    MessageCode.FLOW_VALIDATION_ONE_RETURNED_VARIABLE_REQUIRED,
                    *StudioCodeValidation.invalidCodeMessageParams(code)
                )
            )
        }
        return emptyList()
    }

}
