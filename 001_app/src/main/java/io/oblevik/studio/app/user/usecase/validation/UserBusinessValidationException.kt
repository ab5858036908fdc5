/*
 * User-area business validation failure, carrying the result, error id and timestamp of its
 * parent.
 */
package io.oblevik.studio.app.user.usecase.validation

import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.app.validation.ValidationResult

class UserBusinessValidationException(result: ValidationResult) : BusinessValidationException(result)
