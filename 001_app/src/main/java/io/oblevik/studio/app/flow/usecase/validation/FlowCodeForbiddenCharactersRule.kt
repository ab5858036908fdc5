/*
 * Flow-code rule that returns one error when StudioCodeValidation rejects the code and an empty
 * list otherwise, so an empty result means the code passed.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.StudioCodeValidation
import io.oblevik.studio.app.validation.ValidationMessage

data class FlowCodeForbiddenCharactersRule(
    val code: String
) : FlowValidationRule {

    override fun validate(): List<ValidationMessage> {
        // The spread operator turns the array from invalidCodeMessageParams into the error's
        // vararg message arguments.
        if (StudioCodeValidation.isInvalidCode(code)) {
            return listOf(
                ValidationMessage.error(
                    MessageCode.FLOW_VALIDATION_INVALID_CODE,
                    *StudioCodeValidation.invalidCodeMessageParams(code)
                )
            )
        }
        return emptyList()
    }

}
