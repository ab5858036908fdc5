/*
 * Checks that a user may be blocked. Its single rule passes only when the current status is ACTIVE
 * and otherwise reports the command's login as not active.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.user.dto.BlockUserCommand
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.domain.user.Status

class BlockUserValidator(val command: BlockUserCommand,
                         val currentStatus: Status) : Validator() {
    override fun rules(): List<ValidationRule> = listOf(
            UserMustBeActiveValidationRule(command.userLogin, currentStatus)
    )
}
