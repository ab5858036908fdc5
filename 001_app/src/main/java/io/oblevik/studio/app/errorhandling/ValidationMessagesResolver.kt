/*
 * Turns Bean Validation failures, from method validation or from request binding, into
 * ValidationError entries that each hold a field, a MessageCode and a localized text. Both entry
 * points reduce each failure to a field name and an optional ConstraintViolation and then share
 * create. The results can be rendered as log lines or as response errors.
 */
package io.oblevik.studio.app.errorhandling

import jakarta.validation.ConstraintViolation
import jakarta.validation.ConstraintViolationException
import jakarta.validation.constraints.NotBlank
import jakarta.validation.constraints.NotEmpty
import jakarta.validation.constraints.NotNull
import jakarta.validation.constraints.Pattern
import jakarta.validation.constraints.Size
import org.springframework.validation.BindException
import org.springframework.validation.FieldError
import java.util.Locale

/**
 * A constraint whose message is a MessageCode name reports that code; the standard constraints
 * map to their MUST_* codes; anything else reports VALIDATION_ERROR. The first message argument is
 * always the field.
 */
internal object ValidationMessagesResolver {

    /**
     * Describes one failure: its field, its code and its already localized text.
     */
    data class ValidationError(val field: String, val code: MessageCode, val message: String)

    fun getValidationErrors(
        exception: ConstraintViolationException,
        localizedMessageFactory: LocalizedMessageFactory,
        locale: Locale
    ): List<ValidationError> =
        exception.constraintViolations.map {
            /**
             * The full property path, dots included, becomes the field name.
             */
            create(it.propertyPath.toString(), it, localizedMessageFactory, locale)
        }

    fun getValidationErrors(
        exception: BindException,
        localizedMessageFactory: LocalizedMessageFactory,
        locale: Locale
    ): List<ValidationError> =
        exception.bindingResult.allErrors.map {
            // A global error has no field, so its object name is reported instead.
            val field = (it as? FieldError)?.field ?: it.objectName
            // Errors that no constraint raised, such as type mismatches, carry no violation and
            // end as VALIDATION_ERROR.
            val violation = if (it.contains(ConstraintViolation::class.java)) it.unwrap(ConstraintViolation::class.java) else null
            create(field, violation, localizedMessageFactory, locale)
        }

    /**
     * A blank name, for example, gives "name: MUST_BE_NOT_BLANK".
     */
    fun mapToLogs(errors: List<ValidationError>): List<String> = errors.map { "${it.field}: ${it.code.name}" }

    fun mapToResponse(errors: List<ValidationError>): List<ErrorResponse.Error> =
        errors.map { ErrorResponse.Error(code = it.code, message = it.message) }

    private fun create(
        field: String,
        violation: ConstraintViolation<*>?,
        localizedMessageFactory: LocalizedMessageFactory,
        locale: Locale
    ): ValidationError {
        val code = violation?.let(::resolveCode) ?: MessageCode.VALIDATION_ERROR
        val attributes = violation?.constraintDescriptor?.attributes.orEmpty()
        // Size adds min and max after the field, and Pattern adds its regexp; @Size(min = 1, max =
        // 20) on title gives [title, 1, 20].
        val parameters: Array<Any> = when (code) {
            MessageCode.TEXT_LENGTH_MUST_BE_BETWEEN_MIN_AND_MAX -> arrayOf(field, attributes["min"]!!, attributes["max"]!!)
            MessageCode.MUST_MATCH_REGEX_PATTERN -> arrayOf(field, attributes["regexp"]!!)
            else -> arrayOf(field)
        }
        return ValidationError(field, code, localizedMessageFactory.create(code, parameters, locale))
    }

    /**
     * The template is compared exactly, so a template in braces falls through to the annotation
     * type.
     */
    private fun resolveCode(violation: ConstraintViolation<*>): MessageCode =
        MessageCode.entries.firstOrNull { it.name == violation.messageTemplate }
            ?: when (violation.constraintDescriptor.annotation) {
                is NotBlank -> MessageCode.MUST_BE_NOT_BLANK
                is NotEmpty -> MessageCode.MUST_BE_NOT_EMPTY
                is NotNull -> MessageCode.MUST_BE_NOT_NULL
                is Size -> MessageCode.TEXT_LENGTH_MUST_BE_BETWEEN_MIN_AND_MAX
                is Pattern -> MessageCode.MUST_MATCH_REGEX_PATTERN
                else -> MessageCode.VALIDATION_ERROR
            }
}
