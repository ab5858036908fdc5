/*
 * Reports a clash when a flow with this code already exists. The message code depends on whether
 * the write-rights checks passed.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.app.validation.ValidationMessage
import java.util.Optional

data class FlowNotExistOrAuthorizedToModifyRule(
    private val code: String,
    private val checkedRights: List<CheckRightResult>?,
    private val possibleExistingCode: Optional<String>,
) : FlowValidationRule {

    /**
     * A flow that exists is always reported, as unauthorized when one of its write rights is
     * missing.
     */
    override fun validate(): List<ValidationMessage> {
        // With no existing code the new code is free and nothing is reported, whatever the rights
        // say.
        if (possibleExistingCode.isEmpty) {
            return emptyList()
        }
        // Null rights count as authorized. For example, with rights [authorized, not authorized]
        // one failure is enough to pick the unauthorized message.
        val messageCode = if (checkedRights?.any { !it.authorized } == true) {
            MessageCode.FLOW_ALREADY_EXISTS_UNAUTHORIZED_ACCESS
        } else {
            MessageCode.FLOW_ALREADY_EXISTS
        }
        return listOf(ValidationMessage.error(messageCode, code))
    }
}
