/*
 * Builds the list of validation rules for an update-flow event, combining flow-structure checks
 * with optional field checks. Every flow rule gets the same flow and its code with the flow prefix
 * removed. The decision-table rule also receives the caller's map of output levels. The
 * description rule and the profileCode rules are added only under the conditions below, so the
 * list's length varies per event.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.flow.out.port.UpdateFlowEvent
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.app.validation.rule.DescriptionMustMatchPatternRule
import io.oblevik.studio.app.validation.rule.NotBlankValidationRule
import io.oblevik.studio.app.validation.rule.NotNullValidationRule

/**
 * decisionTableOutputLevels maps a decision-table code to its output level names and is passed on
 * only to FlowDecisionTableActionsAssignableRule.
 */
class UpdateFlowValidator(
    val event: UpdateFlowEvent,
    val decisionTableOutputLevels: Map<String, List<String>>
) : Validator() {
    override fun rules(): List<ValidationRule> {
        val flow = event.flow
        // The prefix-free code is what every flow rule reports in its messages.
        val code = FlowPrefix.withoutPrefix(flow.code)
        // A fresh list is built on each call, and rules appear in the order they are added.
        return buildList<ValidationRule> {
            add(
                FlowContainsReturnedVariableRule(
                    flow = flow,
                    code = code,
                )
            )
            add(
                FlowNodesHasActionOrLinkRule(
                    flow = flow,
                    code = code,
                )
            )
            add(
                FlowNodesDefinedRule(
                    flow = flow,
                    code = code,
                )
            )
            add(
                FlowNodesUsedRule(
                    flow = flow,
                    code = code,
                )
            )

            add(
                FlowNodesHasCorrectDomainActions(
                    flow = flow,
                    code = code,
                    profileCode = event.profileCode,
                )
            )

            add(
                FlowDecisionTableActionsAssignableRule(
                    flow = flow,
                    code = code,
                    decisionTableOutputLevels = decisionTableOutputLevels,
                )
            )

            add(
                FlowLinkHasCorrectConditionRule(
                    flow = flow,
                    code = code,
                )
            )

            add(
                FlowHasUniqueVarsAndArgsNamesRule(
                    flow = flow,
                    code = code,
                )
            )

            add(
                FlowActionInputArgumentsDefinedRule(
                    flow = flow,
                    code = code,
                )
            )

            add(
                FlowActionVariableArgumentsDefinedRule(
                    flow = flow,
                    code = code,
                )
            )

            add(
                FlowActionOutputVariableDefinedRule(
                    flow = flow,
                    code = code,
                )
            )

            // With no description on the flow, no pattern check is added.
            flow.description?.let { description ->
                add(
                    DescriptionMustMatchPatternRule(description = description.description)
                )
            }

            // The comparison with true treats a null setTagsInAllVersions the same as false, so
            // profileCode is then not checked.
            if (event.setTagsInAllVersions == true) {
                add(
                    NotNullValidationRule(event.profileCode, FIELD_NAME)
                )
                // NotBlank is added only for a non-null code, so a null profileCode is covered by
                // the NotNull rule alone.
                event.profileCode?.let { profileCode ->
                    add(
                        NotBlankValidationRule(profileCode, FIELD_NAME)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Both profileCode rules report this field name.
         */
        private const val FIELD_NAME = "profileCode"
    }
}
