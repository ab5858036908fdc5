/*
 * Exception for failed business rules. Its message lists the result's messages, and each instance
 * records a fresh error id and its creation time.
 */
package io.oblevik.studio.app.validation

import io.oblevik.studio.common.util.UuidProvider
import java.time.ZonedDateTime

open class BusinessValidationException(private val result: ValidationResult) :
    RuntimeException("Business validation failed: ${result.messages}") {

    /**
     * A new random UUID string for each instance.
     */
    val errorId: String = UuidProvider.get()
    val timestamp: ZonedDateTime = ZonedDateTime.now()

    fun validationMessages(): List<ValidationMessage> = result.messages
}
