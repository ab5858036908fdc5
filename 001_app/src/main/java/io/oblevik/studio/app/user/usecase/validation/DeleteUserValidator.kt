/*
 * Checks that a user may be deleted. Its single rule accepts a current status of SUSPENDED or
 * NEW_UNACTIVATED and reports the command's login for any other status.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.user.dto.DeleteUserCommand
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.domain.user.Status

class DeleteUserValidator(val command: DeleteUserCommand,
                          val currentStatus: Status): Validator() {
    override fun rules(): List<ValidationRule> = listOf(
            UserMustBeSuspendedOrNewUnactivatedValidationRule(command.userLogin, currentStatus)
    )
}
