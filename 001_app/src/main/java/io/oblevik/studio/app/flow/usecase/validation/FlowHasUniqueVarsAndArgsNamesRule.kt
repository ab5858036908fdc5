/*
 * Passes when FlowValidation finds the argument and variable names in the flow body unique.
 * Otherwise it returns one error that names the flow code.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowHasUniqueVarsAndArgsNamesRule(
    val flow: Flow,
    val code: String,
) : FlowValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (FlowValidation.uniqueArgsAndVarsNames(flow.body)) {
            emptyList()
        } else {
            // The code given to the rule is the only message argument.
            listOf(ValidationMessage.error(MessageCode.FLOW_VALIDATION_NOT_UNIQUE_VARIABLES_AND_ARGUMENTS_NAMES, code))
        }
}
