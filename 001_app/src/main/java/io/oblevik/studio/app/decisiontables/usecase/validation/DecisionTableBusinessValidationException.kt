/*
 * Wraps a ValidationResult as the decision-table form of the shared business validation exception.
 */
package io.oblevik.studio.app.decisiontables.usecase.validation

import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.app.validation.ValidationResult

class DecisionTableBusinessValidationException(
    result: ValidationResult
): BusinessValidationException(result) {
}
