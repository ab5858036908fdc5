/*
 * Reports the variable arguments in a flow body that FlowValidation cannot resolve, as one error
 * carrying the flow code.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowActionVariableArgumentsDefinedRule(
    val flow: Flow,
    val code: String,
) : FlowValidationRule {
    override fun validate(): List<ValidationMessage> {
        // A flow without a body yields no messages.
        val body = flow.body ?: return emptyList()

        val unresolved = FlowValidation.findUnresolvedVariableArguments(body)

        // Null and empty both pass; otherwise all unresolved variable arguments are grouped into
        // one error message.
        return if (unresolved.isNullOrEmpty()) {
            emptyList()
        } else {
            listOf(
                ValidationMessage.error(
                    MessageCode.FLOW_VALIDATION_ACTION_VARIABLE_ARGUMENT_NOT_DEFINED,
                    code,
                    unresolved,
                ),
            )
        }
    }
}
