/*
 * Checks output levels against known types, which are the built-in Type.ALL plus user-defined type
 * names, and returns one error per level whose type is unknown.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.OutputLevel
import io.oblevik.studio.domain.dictionary.Type

data class OutputLevelMustHaveAllKnownTypesValidationRule(private val levels: List<OutputLevel>, private val userDefinedTypes: Set<String>) : ValidationRule {
    /**
     * A level whose type is in neither set gets an UNKNOWN_TYPE error with its type and code as
     * parameters; an empty list gives no messages.
     */
    override fun validate(): List<ValidationMessage> = levels.asSequence()
                    .filter { !Type.ALL.contains(it.type) && !userDefinedTypes.contains(it.type)  }
                    .map { ValidationMessage.error(MessageCode.UNKNOWN_TYPE, it.type, it.code) }
                    .toList()
}
