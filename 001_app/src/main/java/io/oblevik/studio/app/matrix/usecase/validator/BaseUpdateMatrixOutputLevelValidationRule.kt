/*
 * Base for rules that check matrix cells under output levels, mirroring the input-level rule. Each
 * level is paired with its index among all levels before filtering, so the index still points into
 * the entry's values. Each output cell found is passed with its simple type to the subclass hook,
 * and the messages from all entries are flattened into one list.
 */
package io.oblevik.studio.app.matrix.usecase.validator

import io.oblevik.studio.app.matrix.dto.UpdateMatrixCommand
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.decisiontables.DecisionTable
import io.oblevik.studio.domain.decisiontables.OutputLevel
import io.oblevik.studio.domain.dictionary.Type

abstract class BaseUpdateMatrixOutputLevelValidationRule(
    open val entries: List<UpdateMatrixCommand.MatrixEntryUpdateCommand>,
    open val decisionTable: DecisionTable,
) : BaseUpdateMatrixValidationRule() {

    override fun validate(): List<ValidationMessage> {
        return entries.asSequence()
            .map { it.values }
            .map { values ->
                decisionTable.levels().asSequence()
                    .mapIndexedNotNull { index, level ->
                        when (level) {
                            is OutputLevel -> index to level
                            else -> null
                        }
                    }
                    .mapNotNull { (index, level) ->
                        val simpleType = findSimpleType(level)
                        // A missing value at that index, as in an entry shorter than the level
                        // list, is skipped and produces no message.
                        values.getOrNull(index)?.let { value ->
                            handleOutputLevel(value, simpleType)
                        }
                    }
            }
            .flatten().toList()
    }

    /**
     * Return null when the value is acceptable; only non-null messages are collected.
     */
    protected abstract fun handleOutputLevel(value: String, simpleType: Type?): ValidationMessage?
}
