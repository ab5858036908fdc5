/*
 * Assembles the list of rules a new flow is checked against. The flow code is stripped of its flow
 * prefix once, and that stripped code goes to every rule. The constructor inputs each go to the
 * one rule that needs them. A description rule is appended only when the flow has a description.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.app.validation.rule.DescriptionMustMatchPatternRule
import io.oblevik.studio.domain.flow.Flow
import java.util.Optional

/**
 * checkedRights and possibleExistingCode feed only FlowNotExistOrAuthorizedToModifyRule,
 * profileCode only FlowNodesHasCorrectDomainActions, and the output-level map only
 * FlowDecisionTableActionsAssignableRule.
 */
class CreateFlowValidator(
    private val flow: Flow,
    private val checkedRights: List<CheckRightResult>?,
    private val possibleExistingCode: Optional<String>,
    private val profileCode: String?,
    private val decisionTableOutputLevels: Map<String, List<String>>,
) : Validator() {
    override fun rules(): List<ValidationRule> {
        // Computed once so every rule reports the same unprefixed code.
        val codeWithoutPrefix = FlowPrefix.withoutPrefix(flow.code)
        val rules =
            mutableListOf<ValidationRule>(
                FlowCodeForbiddenCharactersRule(codeWithoutPrefix!!),
                FlowNotExistOrAuthorizedToModifyRule(
                    codeWithoutPrefix,
                    checkedRights,
                    possibleExistingCode,
                ),
                FlowContainsReturnedVariableRule(flow, codeWithoutPrefix),
                FlowNodesHasActionOrLinkRule(flow, codeWithoutPrefix),
                FlowNodesDefinedRule(flow, codeWithoutPrefix),
                FlowNodesUsedRule(flow, codeWithoutPrefix),
                FlowNodesHasCorrectDomainActions(flow, codeWithoutPrefix, profileCode),
                FlowDecisionTableActionsAssignableRule(
                    flow,
                    codeWithoutPrefix,
                    decisionTableOutputLevels,
                ),
                FlowLinkHasCorrectConditionRule(flow, codeWithoutPrefix),
                FlowHasUniqueVarsAndArgsNamesRule(flow, codeWithoutPrefix),
                FlowActionInputArgumentsDefinedRule(flow, codeWithoutPrefix),
                FlowActionVariableArgumentsDefinedRule(flow, codeWithoutPrefix),
                FlowActionOutputVariableDefinedRule(flow, codeWithoutPrefix),
            )
        // Appended after the fixed rules, so when present it is always last.
        flow.description?.let { description ->
            rules.add(
                DescriptionMustMatchPatternRule(description.description),
            )
        }
        return rules
    }
}
