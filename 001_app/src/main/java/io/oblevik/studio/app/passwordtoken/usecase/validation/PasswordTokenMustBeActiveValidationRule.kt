package io.oblevik.studio.app.passwordtoken.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.passwordtoken.out.port.PasswordToken
import io.oblevik.studio.app.validation.ValidationMessage

/**
 * The token was not found among the active ones: unknown, not mailed yet, used or deleted.
 */
data class PasswordTokenMustBeActiveValidationRule(
    val token: PasswordToken?
) : PasswordTokenValidationRule {
    override fun validate(): List<ValidationMessage> =
        if (token == null) listOf(ValidationMessage.error(MessageCode.INVALID_RESET_PASSWORD_TOKEN)) else emptyList()
}
