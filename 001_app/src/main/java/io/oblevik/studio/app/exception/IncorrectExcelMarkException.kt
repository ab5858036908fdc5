/*
 * Passes a failed ValidationResult unchanged to BusinessValidationException and adds no fields or
 * behaviour of its own.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.app.validation.ValidationResult

class IncorrectExcelMarkException(result: ValidationResult) : BusinessValidationException(result)
