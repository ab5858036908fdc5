/*
 * Rejects the profile code ALL in any letter case, so "all" or "All" also fail, returning one
 * error message that carries the given code; any other code yields an empty list.
 */
package io.oblevik.studio.app.profile.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

data class ProfileCodeNotReservedValidationRule(private val code: String) : ValidationRule {

    override fun validate(): List<ValidationMessage> = if (code.equals(RESERVED_CODE, ignoreCase = true)) {
        listOf(ValidationMessage.error(MessageCode.PROFILE_CODE_RESERVED, code))
    } else {
        emptyList()
    }

    private companion object {
        const val RESERVED_CODE = "ALL"
    }
}
