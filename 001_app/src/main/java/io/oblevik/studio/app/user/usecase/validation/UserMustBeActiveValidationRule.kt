/*
 * Passes with no messages when the current status is ACTIVE. Any other status, SUSPENDED for
 * example, yields exactly one USER_NOT_ACTIVE error carrying the login.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.user.Status

data class UserMustBeActiveValidationRule(
        private val userLogin: String,
        private val currentStatus: Status): ValidationRule {

    override fun validate(): List<ValidationMessage> =
            if (currentStatus == Status.ACTIVE) emptyList() else listOf(
                    ValidationMessage.error(MessageCode.USER_NOT_ACTIVE, userLogin)
            )

}
