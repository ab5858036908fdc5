/*
 * Models error payloads as a sealed hierarchy, so a `when` over ErrorResponse must handle both
 * subclasses. Client responses carry a list of coded errors, and internal responses carry only an
 * id, a timestamp and a fixed message.
 */
package io.oblevik.studio.app.errorhandling

import java.time.ZonedDateTime

sealed class ErrorResponse(
    open val errorId: String,
    open val timestamp: ZonedDateTime
) {

    data class ClientErrorResponse(
        override val errorId: String,
        override val timestamp: ZonedDateTime,
        val errors: List<Error>
    ) : ErrorResponse(errorId, timestamp) {

        /**
         * Wraps one code and message into a single-element errors list, turning a null
         * exceptionMessage into an empty rootCause.
         */
        constructor(
            errorId: String,
            code: MessageCode,
            message: String,
            timestamp: ZonedDateTime,
            exceptionMessage: String? = ""
        ) : this(errorId, timestamp, listOf(Error(code, message, exceptionMessage.orEmpty())))
    }

    data class Error(
        val code: MessageCode,
        val message: String,
        val rootCause: String = ""
    ) {

        /**
         * Derived from code and declared outside the constructor, so equals, toString and
         * copy ignore it.
         */
        val severity: Severity = code.severity
    }

    data class InternalErrorResponse(
        override val errorId: String,
        override val timestamp: ZonedDateTime
    ) : ErrorResponse(errorId, timestamp) {

        /**
         * Declared in the body, so equals, hashCode, toString and copy leave it out.
         */
        val message: String = "Unknown error occurred. Please contact with Oblevik support."
    }
}
