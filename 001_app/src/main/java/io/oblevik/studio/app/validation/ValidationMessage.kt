package io.oblevik.studio.app.validation

import io.oblevik.studio.app.errorhandling.MessageCode

/**
 * The arguments fill the placeholders of the code's translation, in order.
 */
class ValidationMessage(val status: ValidationStatus, val code: MessageCode, vararg val arguments: Any) {

    override fun toString(): String = "ValidationMessage(status=$status, code=$code, arguments=${arguments.contentToString()})"

    companion object {
        fun error(code: MessageCode, vararg arguments: Any) = ValidationMessage(ValidationStatus.ERROR, code, *arguments)
    }
}
