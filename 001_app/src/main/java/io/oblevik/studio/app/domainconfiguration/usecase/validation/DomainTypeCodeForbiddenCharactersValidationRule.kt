/*
 * Checks one domain type code with the shared code rules and yields a single error carrying the
 * code, pattern and forbidden prefixes, or no messages when the code is valid.
 */
package io.oblevik.studio.app.domainconfiguration.usecase.validation

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.StudioCodeValidation
import io.oblevik.studio.app.validation.ValidationMessage

data class DomainTypeCodeForbiddenCharactersValidationRule(
  val code: String
) : DomainConfigurationValidationRule {

  override fun validate(): List<ValidationMessage> {
    if (StudioCodeValidation.isInvalidCode(code)) {
      return listOf(
        ValidationMessage.error(
          MessageCode.VALIDATION_INVALID_DOMAIN_TYPE_CODE,
          StudioCodeValidation.invalidCodeMessageParams(code)
        )
      )
    }
    // An empty result means the code passed every check.
    return emptyList()
  }
}
