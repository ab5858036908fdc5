/*
 * Checks each level's code against CODE_PATTERN and FORBIDDEN_PREFIXES and returns one
 * DECISION_TABLE_INVALID_CODE error per failing code, in level order. Each message carries the
 * code, the pattern text and the joined prefix list.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.StringListTransformer
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.Level

 data class LevelCodesMustMatchPatternRule(
    val levels: List<Level>
) : ValidationRule {

    override fun validate(): List<ValidationMessage> {
        // Duplicate bad codes produce duplicate messages, and an empty list gives none.
        return levels
            .asSequence()
            .map { it.code }
            .filter { code ->
                val codeDoesNotMatchPattern = !CODE_PATTERN.matches(code)
                val codeStartsWithForbiddenChar = FORBIDDEN_PREFIXES.any { code.startsWith(it) }
                // A code fitting the pattern is still rejected when it begins with any forbidden
                // prefix.
                codeDoesNotMatchPattern || codeStartsWithForbiddenChar
            }
            .map {
                ValidationMessage.error(
                    MessageCode.DECISION_TABLE_INVALID_CODE,
                    arrayOf(it, CODE_PATTERN.toString(),
                        FORBIDDEN_PREFIXES
                            .joinToString(
                                transform = StringListTransformer.surroundQuotationMarksWithPrefix()
                            )
                    )
                )
            }
            .toList()
    }

}
