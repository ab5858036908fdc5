/*
 * Defines a Bean Validation constraint for string collections: the nested validator accepts a null
 * collection and otherwise requires every element to be non-null and non-blank.
 */
package io.oblevik.studio.app.common.validation

import jakarta.validation.Constraint
import jakarta.validation.ConstraintValidator
import jakarta.validation.ConstraintValidatorContext
import jakarta.validation.Payload
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@Constraint(validatedBy = [EachNotBlank.EachNotBlankValidator::class])
annotation class EachNotBlank(
    val message: String = "LIST_MUST_NOT_CONTAIN_BLANK_ELEMENTS",
    val groups: Array<KClass<*>> = [],
    val payload: Array<KClass<out Payload>> = [],
) {
    class EachNotBlankValidator : ConstraintValidator<EachNotBlank, Collection<String>> {
        override fun isValid(value: Collection<String>?, context: ConstraintValidatorContext): Boolean {
            // A null collection counts as valid, so whether the value may be absent is left to
            // other constraints.
            if (value == null) {
                return true
            }
            // An empty collection passes; ["a", " "] fails on its blank second element.
            return value.all { !it.isNullOrBlank() }
        }
    }
}
