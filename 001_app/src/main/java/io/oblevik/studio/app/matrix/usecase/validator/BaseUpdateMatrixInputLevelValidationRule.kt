/*
 * Base for rules that check matrix cells under input levels. For each entry, it walks every table
 * level with its position, skips non-input levels, and looks up the level's Matcher. It then hands
 * the cell at the same position to the subclass hook, and all messages from all entries are
 * flattened into one list.
 */
package io.oblevik.studio.app.matrix.usecase.validator

import io.oblevik.studio.app.matrix.dto.UpdateMatrixCommand
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.decisiontables.DecisionTable
import io.oblevik.studio.domain.decisiontables.InputLevel
import io.oblevik.studio.domain.dictionary.Matcher
import io.oblevik.studio.domain.dictionary.Type

abstract class BaseUpdateMatrixInputLevelValidationRule(
    open val entries: List<UpdateMatrixCommand.MatrixEntryUpdateCommand>,
    open val decisionTable: DecisionTable,
) : BaseUpdateMatrixValidationRule() {

    override fun validate(): List<ValidationMessage> {
        return entries.asSequence()
            .map { it.values }
            .map { values ->
                decisionTable.levels().asSequence()
                    .mapIndexedNotNull { index, level ->
                        // The index is the level's position among all levels, as in the output rule.
                        if (level !is InputLevel) return@mapIndexedNotNull null
                        // This is null when no Matcher constant has a matching matcher value, and
                        // the hook then receives null.
                        val matcher: Matcher? = Matcher.entries.firstOrNull { it.matcher == level.matcher }
                        val simpleType = findSimpleType(level)
                        // Short entries skip missing cells rather than reporting them: with levels
                        // [input, input, output] and values ["a"], only index 0 is checked.
                        values.getOrNull(index)?.let { value ->
                            handleInputLevel(value, simpleType, matcher)
                        }
                    }
            }.flatten().toList()
    }

    /**
     * Return null for an acceptable value; nulls are dropped, so only problems reach the result.
     */
    abstract fun handleInputLevel(value: String, simpleType: Type?, matcher: Matcher?): ValidationMessage?
}
