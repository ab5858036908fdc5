/*
 * Checks that a decision table being created does not already exist and that the caller is
 * authorized, returning at most one error. When rights-check results are supplied, they decide
 * between an unauthorized error and a plain already-exists error. When no results are supplied,
 * only a present existing code produces an error.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import java.util.Optional

data class DecisionTableDoesNotExistAndAuthorizedToModifyAccessRule(
    private val code: String,
    private val checkRightResultList: List<CheckRightResult>?,
    private val possibleExistingCode: Optional<String>,
) : ValidationRule {
    /**
     * Any non-null rights list, even an empty one, yields exactly one error. Only a null list
     * falls through to the existing-code check, so a null list with no existing code gives no
     * messages.
     */
    override fun validate(): List<ValidationMessage> = checkRightResultList?.let { createRightsValidationMessage(it) }
        ?: if (possibleExistingCode.isPresent) createExistingCodeMessage() else listOf()

    private fun createRightsValidationMessage(checkRightResultList: List<CheckRightResult>): List<ValidationMessage> {
        // One unauthorized result is enough to pick the unauthorized code. An empty list makes any
        // return false, which selects the plain already-exists code.
        val validationMessage = if (checkRightResultList.any { !it.authorized }) {
            possibleExistingCodeToValidationMessage(MessageCode.DECISION_TABLE_ALREADY_EXISTS_UNAUTHORIZED_ACCESS)
        } else {
            possibleExistingCodeToValidationMessage(MessageCode.DECISION_TABLE_ALREADY_EXISTS)
        }
        return listOf(validationMessage)
    }

    /**
     * The error names the existing code when one is present and otherwise falls back to the
     * requested code.
     */
    private fun possibleExistingCodeToValidationMessage(messageCode: MessageCode) = possibleExistingCode
        .map { ValidationMessage.error(messageCode, it) }
        .orElseGet { ValidationMessage.error(messageCode, code) }

    /**
     * This path reports the requested code, not the existing one.
     */
    private fun createExistingCodeMessage(): List<ValidationMessage> =
        listOf(ValidationMessage.error(MessageCode.DECISION_TABLE_ALREADY_EXISTS, code))
}
