/*
 * Defines a Bean Validation constraint that limits which properties a Pageable may sort by. The
 * annotation lists the allowed names, and the nested validator reads that list in initialize
 * before any isValid call. An unsorted request always passes. Otherwise every sort order's
 * property must appear in the list.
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
import org.springframework.data.domain.Pageable
import org.springframework.data.domain.Sort

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Constraint(validatedBy = [SupportedSortProperty.SupportedSortPropertyValidator::class])
annotation class SupportedSortProperty(
    val properties: Array<String>,
    val message: String = "UNSUPPORTED_SORT_PROPERTY",
    val groups: Array<KClass<*>> = [],
    val payload: Array<KClass<out Payload>> = [],
) {
    /**
     * The default empty array is replaced in initialize, which the validation framework calls once
     * per annotation use before validating.
     */
    class SupportedSortPropertyValidator(private var supportedProperties: Array<String> = emptyArray()) : ConstraintValidator<SupportedSortProperty, Pageable> {

        override fun initialize(constraintAnnotation: SupportedSortProperty) {
            // An annotation with no properties fails here when the validator is set up, not when a
            // request is validated.
            require(constraintAnnotation.properties.isNotEmpty()) { "properties cannot be empty" }
            supportedProperties = constraintAnnotation.properties
        }

        override fun isValid(pageable: Pageable, context: ConstraintValidatorContext): Boolean {
            val sort: Sort = pageable.sort
            if (sort.isUnsorted) {
                return true
            }
            // With properties ["name"], sorting by name then price joins to "price", so the
            // request is rejected.
            val unsupportedProperties = findUnsupportedPropertiesAsCommaDelimited(sort)
            return unsupportedProperties.isEmpty()
        }

        /**
         * The matching is exact and case-sensitive. Duplicate unsupported properties appear once
         * per sort order in the joined string.
         */
        private fun findUnsupportedPropertiesAsCommaDelimited(sort: Sort): String {
            return sort.map { it.property }
                .filterNot { supportedProperties.contains(it) }
                .joinToString(COMMA)
        }

        companion object {
            private const val COMMA = ","
        }
    }
}
