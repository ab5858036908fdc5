/*
 * Checks the flow body's domain actions through FlowValidation against the given profile, which
 * may be null. On failure it returns one error carrying the flow code.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Flow

data class FlowNodesHasCorrectDomainActions(
    val flow: Flow,
    val code: String,
    val profileCode: String?,
) : FlowValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (FlowValidation.correctDomainActions(flow.body, profileCode)) {
            emptyList()
        } else {
            listOf(ValidationMessage.error(MessageCode.FLOW_VALIDATION_INCORRECT_DOMAIN_ACTION, code))
        }
}
