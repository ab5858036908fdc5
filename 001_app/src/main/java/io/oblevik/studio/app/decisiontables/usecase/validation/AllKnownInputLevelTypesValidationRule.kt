/*
 * Flags each input level whose type is neither built in (Type.ALL) nor user defined, giving one
 * error per such level.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.InputLevel
import io.oblevik.studio.domain.dictionary.Type

data class AllKnownInputLevelTypesValidationRule(
        private val levels: List<InputLevel>,
        private val userDefinedTypes: Set<String>
) : ValidationRule {
    override fun validate(): List<ValidationMessage> =
            levels.asSequence()
                    .filter { level -> !Type.ALL.contains(level.type) && !userDefinedTypes.contains((level.type)) }
                    .map { level -> ValidationMessage.error(MessageCode.UNKNOWN_TYPE, level.type , level.code) }
                    .toList()
}
