/*
 * Bean Validation constraint for strings that accepts null but rejects empty or whitespace-only
 * text. By default it reports the message MUST_BE_NULL_OR_NOT_BLANK.
 */
package io.oblevik.studio.app.common.validation

import jakarta.validation.Constraint
import jakarta.validation.ConstraintValidator
import jakarta.validation.ConstraintValidatorContext
import jakarta.validation.Payload
import kotlin.reflect.KClass

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@Constraint(validatedBy = [NullOrNotBlank.NullOrNotBlankValidator::class])
annotation class NullOrNotBlank(
    val message: String = "MUST_BE_NULL_OR_NOT_BLANK",
    val groups: Array<KClass<*>> = [],
    val payload: Array<KClass<out Payload>> = [],
) {
    class NullOrNotBlankValidator : ConstraintValidator<NullOrNotBlank, String> {
        /**
         * A value of " " fails while null passes, so an optional field may be left out but not
         * sent blank.
         */
        override fun isValid(value: String?, context: ConstraintValidatorContext): Boolean = value == null || value.isNotBlank()
    }
}
