/*
 * Validator for a flow rename that checks the new code with a forbidden-characters rule and a rule
 * driven by the caller's exist flag.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator

class RenameFlowValidator : Validator {
    val newCode: String
    val exist: Boolean

    constructor(newCode: String, exist: Boolean) : super() {
        this.newCode = newCode
        this.exist = exist
    }

    override fun rules(): List<ValidationRule> {
        // Both rules get the code with the flow prefix removed, not newCode as given.
        val code: String = FlowPrefix.withoutPrefix(newCode)
        return listOf(
            FlowCodeForbiddenCharactersRule(code),
            FlowDoesNotExistRule(exist, code)
        )
    }
}
