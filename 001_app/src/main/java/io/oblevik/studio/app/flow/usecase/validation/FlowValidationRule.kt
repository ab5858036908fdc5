/*
 * Flow-specific subtype of ValidationRule that redeclares validate and adds no members or
 * behaviour.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule

interface FlowValidationRule : ValidationRule {

    override fun validate(): List<ValidationMessage>

}
