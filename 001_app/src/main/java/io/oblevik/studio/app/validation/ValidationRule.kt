/*
 * A single check returning its messages; an empty list means it passed.
 */
package io.oblevik.studio.app.validation

interface ValidationRule {
    fun validate(): List<ValidationMessage>
}
