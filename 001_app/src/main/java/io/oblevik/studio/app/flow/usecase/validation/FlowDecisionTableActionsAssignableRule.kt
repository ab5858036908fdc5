/*
 * Checks each decision-table action in a flow's body against the known output levels of the table
 * it calls, returning one error message per action that cannot be assigned as written. validate()
 * walks the body's decision-table actions and hands each one to validateAction(). That method
 * splits the action value into a table code and an optional output level, then picks one of two
 * checks. With no level, it checks whether the whole result fits the output variable. With a
 * level, it checks that the level exists. Only tables present in decisionTableOutputLevels are
 * checked.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.domain.flow.Action
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.FlowBody
import java.util.Locale

internal data class FlowDecisionTableActionsAssignableRule(
    val flow: Flow,
    val code: String,
    val decisionTableOutputLevels: Map<String, List<String>>
) : FlowValidationRule {

    override fun validate(): List<ValidationMessage> {
        // A flow without a body yields no messages at all.
        val body = flow.body ?: return emptyList()
        return FlowValidation.decisionTableActions(body).mapNotNull { validateAction(body, it) }
    }

    private fun validateAction(body: FlowBody, action: Action): ValidationMessage? {
        val actionValue = DecisionTableActionValue.of(action.value)
        // Actions whose table code is missing from the map are skipped, so tables unknown to the
        // caller never produce a message here.
        val outputLevels = decisionTableOutputLevels[actionValue.code] ?: return null
        val outputLevel = actionValue.outputLevel
        return if (outputLevel == null) {
            wholeResultAssignment(
                body = body,
                action = action,
                decisionTableCode = actionValue.code,
                outputLevels = outputLevels
            )
        } else {
            unknownOutputLevel(
                decisionTableCode = actionValue.code,
                outputLevel = outputLevel,
                outputLevels = outputLevels
            )
        }
    }

    /**
     * Assigning the whole result is an error only when the table has two or more output levels and
     * the target variable has a declared, non-object type. For example, levels [score, grade]
     * assigned to a variable of type "string" gives an error naming the first level, "score".
     */
    private fun wholeResultAssignment(
        body: FlowBody,
        action: Action,
        decisionTableCode: String,
        outputLevels: List<String>
    ): ValidationMessage? {
        return action
            .takeIf { outputLevels.size >= 2 }
            ?.takeUnless { keepsRawValue(body, it.outputVariable) }
            ?.let {
                ValidationMessage.error(
                    MessageCode.FLOW_VALIDATION_DECISION_TABLE_OUTPUT_LEVEL_NOT_SELECTED,
                    code,
                    decisionTableCode,
                    outputLevels.size,
                    outputLevels.first(),
                    action.outputVariable
                )
            }
    }

    private fun unknownOutputLevel(
        decisionTableCode: String,
        outputLevel: String,
        outputLevels: List<String>
    ): ValidationMessage? {
        // A numeric level is read only as a zero-based index, and any other text is matched by
        // name. For example, with [low, high], "1" and "high" exist, while "2" is reported
        // together with the list "low, high".
        val exists = outputLevel.toIntOrNull()
            ?.let { it in outputLevels.indices }
            ?: (outputLevel in outputLevels)
        return outputLevel.takeUnless { exists }?.let {
            ValidationMessage.error(
                MessageCode.FLOW_VALIDATION_DECISION_TABLE_OUTPUT_LEVEL_NOT_FOUND,
                code,
                decisionTableCode,
                outputLevel,
                outputLevels.joinToString(", ")
            )
        }
    }

    private fun keepsRawValue(body: FlowBody, variableName: String?): Boolean {
        // A null variable name, or a name that matches no variable, gives a null type, which
        // counts as keeping the raw value. A type written as " Object " normalises to "object".
        val type = body.variables.firstOrNull { it.name == variableName }?.type?.trim()?.lowercase(Locale.ROOT)
        return type.isNullOrEmpty() || type == OBJECT_TYPE
    }

    private companion object {
        const val OBJECT_TYPE = "object"

    }
}
