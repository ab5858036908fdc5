/*
 * Accepts a user whose current status is SUSPENDED or NEW_UNACTIVATED by returning an empty list.
 * Every other status, ACTIVE for example, yields one USER_NOT_SUSPENDED_OR_NEW_UNACTIVATED error
 * that names the login.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.user.Status

data class UserMustBeSuspendedOrNewUnactivatedValidationRule(
        private val userLogin: String,
        private val currentStatus: Status): ValidationRule {

    override fun validate(): List<ValidationMessage> =
            if (currentStatus == Status.SUSPENDED || currentStatus == Status.NEW_UNACTIVATED) emptyList() else listOf(
                    ValidationMessage.error(MessageCode.USER_NOT_SUSPENDED_OR_NEW_UNACTIVATED, userLogin)
            )

}
