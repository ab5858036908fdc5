/*
 * Turns request and response details into one log line. logRequest and logResponse wrap their
 * arguments, plus the logger's trace flag, in a context. LoggingMessageBuilder turns that context
 * into a pattern and arguments, and doLog fills and writes them.
 */
package io.oblevik.studio.app.logging

import io.github.oshai.kotlinlogging.KLogger
import org.slf4j.helpers.MessageFormatter
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod

object RequestResponseLogger {

    fun logRequest(
        logger: KLogger,
        traceId: String,
        method: HttpMethod,
        path: String,
        headers: HttpHeaders,
        payload: String? = null
    ) {
        // payload defaults to null, so GET-style callers can omit it.
        val loggingContext = RequestLoggingContext(traceId, method, path, headers, logger.isTraceEnabled(), payload)
        val logMessage = LoggingMessageBuilder.request(loggingContext)
        doLog(logger, logMessage)
    }

    fun logResponse(
        logger: KLogger,
        traceId: String,
        status: Int,
        duration: Long,
        headers: HttpHeaders,
        payload: String
    ) {
        val loggingContext =
            ResponseLoggingContext(traceId, status, duration, headers, logger.isTraceEnabled(), payload)
        val logMessage = LoggingMessageBuilder.response(loggingContext)
        doLog(logger, logMessage)
    }

    private fun doLog(logger: KLogger, logMessage: LoggingMessageBuilder.LogMessage) {
        // arrayFormat puts the args, in order, into each {} of the pattern. For example, "{} {}"
        // with GET and /x gives "GET /x".
        val formatted = MessageFormatter.arrayFormat(logMessage.pattern, logMessage.args).message
        // Each message is written once, at trace when that level is on and at debug otherwise. It
        // is formatted before this check either way.
        if (logger.isTraceEnabled()) {
            logger.trace { formatted }
        } else {
            logger.debug { formatted }
        }
    }

    /**
     * A request context sets method and path and leaves status and duration null. A response
     * context does the reverse, so code reading the base type must expect nulls.
     */
    sealed class LoggingContext(
        open val traceId: String,
        open val method: HttpMethod?,
        open val path: String?,
        open val status: Int?,
        open val duration: Long?,
        open val headers: HttpHeaders,
        open val traceEnabled: Boolean,
        open val payload: String?
    ) {
        /**
         * Filtering happens on each call, so the stored headers stay unfiltered.
         */
        fun getAllHeaders(): HttpHeaders = HeadersFilter.filter(headers)
    }

    data class ResponseLoggingContext(
        override val traceId: String,
        override val status: Int,
        override val duration: Long,
        override val headers: HttpHeaders,
        override val traceEnabled: Boolean,
        override val payload: String?
    ) : LoggingContext(traceId, null, null, status, duration, headers, traceEnabled, payload)

    data class RequestLoggingContext(
        override val traceId: String,
        override val method: HttpMethod,
        override val path: String,
        override val headers: HttpHeaders,
        override val traceEnabled: Boolean,
        override val payload: String?
    ) : LoggingContext(traceId, method, path, null, null, headers, traceEnabled, payload)
}
