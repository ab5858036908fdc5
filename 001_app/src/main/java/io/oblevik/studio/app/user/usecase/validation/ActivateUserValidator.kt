/*
 * Checks that a user may be activated. Its one rule requires the current status to be SUSPENDED
 * and otherwise reports the command's login.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.user.dto.ActivateUserCommand
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.domain.user.Status

class ActivateUserValidator(val command: ActivateUserCommand,
                            val currentStatus: Status) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(
            UserMustBeSuspendedValidationRule(command.userLogin, currentStatus)
    )
}
