/*
 * Flow validation rule that reports an error only when the exist flag is true.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationStatus

data class FlowDoesNotExistRule(
        val exist: Boolean,
        val code: String
) : FlowValidationRule {

    override fun validate(): List<ValidationMessage> {
        // True yields exactly one ERROR message with MessageCode.FLOW_ALREADY_EXISTS and code as
        // its only argument; false yields an empty list, meaning the rule passes.
        return if (exist)
            listOf(
                    ValidationMessage(
                            status = ValidationStatus.ERROR,
                            code = MessageCode.FLOW_ALREADY_EXISTS,
                            arguments = *arrayOf(code))
            )
        else
            emptyList()
    }
}
