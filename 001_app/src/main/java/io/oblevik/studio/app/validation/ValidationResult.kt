/*
 * Holds the collected messages. The result counts as an error if any message has ERROR status, so
 * an empty list is not an error.
 */
package io.oblevik.studio.app.validation

class ValidationResult(val messages: List<ValidationMessage>) {

    fun isError(): Boolean = messages.any { it.status == ValidationStatus.ERROR }
}
