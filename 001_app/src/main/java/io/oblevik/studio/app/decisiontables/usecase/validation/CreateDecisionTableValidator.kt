/*
 * Assembles the validation rules for creating a decision table from one prepared context. Pattern
 * rules check the table code and the input and output level codes, and one rule covers existence
 * and access rights. The rest check alias and master consistency, matchers, types and sorting
 * against the context's dictionaries. A description rule joins only when a description exists.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.app.validation.Validator
import io.oblevik.studio.app.validation.rule.DescriptionMustMatchPatternRule

/**
 * Holds the context for its whole lifetime, so every rules() call reads the same context.
 */
class CreateDecisionTableValidator(private val validationContext: CreateDecisionTableValidationContext) : Validator() {
  override fun rules(): List<ValidationRule> {
    // A fresh list is built on each call; alias and master rules take the whole context, while the
    // others receive only the fields they check.
    val result = mutableListOf(
      CodeMustMatchPatternRule(validationContext.decisionTable.code),
      LevelCodesMustMatchPatternRule(validationContext.decisionTable.input.levels),
      LevelCodesMustMatchPatternRule(validationContext.decisionTable.output.levels),
      DecisionTableDoesNotExistAndAuthorizedToModifyAccessRule(code = validationContext.decisionTable.code,
                                                               checkRightResultList = validationContext.checkedRights,
                                                               possibleExistingCode = validationContext.possibleExistingCode),

      MasterDecisionTableNameMustBeNotNullRule(validationContext),
      AliasMatrixTypeMatchesMasterDecisionTable(validationContext),
      AliasCannotBeExternalSourceValidationRule(validationContext),
      AliasCannotBeOfUserDefinedTypeValidationRule(validationContext),
      AllKnownUserDefinedTypesValidationRule(validationContext.decisionTable),
      AliasLevelNotPresentInMasterRule(validationContext),
      AliasInputLevelCodesArePresentedInMasterValidationRule(validationContext),
      InputLevelContainAvailableMatchersRule(validationContext),
      AllKnownInputLevelTypesValidationRule(validationContext.decisionTable.input.levels,
                                            validationContext.userDefinedTypes),
      InputLevelAliasCodeMustPresentInMasterValidationRule(validationContext),
      OutputLevelAliasCodeMustPresentInMasterValidationRule(validationContext),
      OutputLevelMustHaveAllKnownTypesValidationRule(validationContext.decisionTable.output.levels,
                                                     validationContext.userDefinedTypes),
      AllKnownOutputLevelSortingValidationRule(validationContext.decisionTable, validationContext.availableSorting),
      AllKnownSortingLanguageOutputValidationRule(validationContext.decisionTable, validationContext.availableSortingLang)
    )
    // A null description is skipped rather than pattern-checked; when one is present, its rule is
    // appended after all the others.
    if (validationContext.decisionTable.description != null) {
      result.add(
        DescriptionMustMatchPatternRule(
          description = validationContext.decisionTable.description!!
        )
      )
    }
    return result
  }
}
