/*
 * Exception for failed flow validation that passes its ValidationResult straight to
 * BusinessValidationException.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.app.validation.ValidationResult

class FlowBusinessValidationException(result: ValidationResult) : BusinessValidationException(result)
