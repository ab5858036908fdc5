/*
 * Turns request and response logging contexts into a placeholder pattern and an argument array for
 * the logger. Each {} in the pattern takes the next array element in order, so the placeholder
 * count and the array size must stay equal.
 */
package io.oblevik.studio.app.logging

import io.oblevik.studio.app.logging.RequestResponseLogger.RequestLoggingContext
import io.oblevik.studio.app.logging.RequestResponseLogger.ResponseLoggingContext

/**
 * Headers and payload are added only when trace is enabled.
 */
object LoggingMessageBuilder {

    fun request(context: RequestLoggingContext): LogMessage =
        if (context.traceEnabled) {
            // There are five placeholders and five arguments, and context.getAllHeaders supplies
            // the headers.
            LogMessage(
                "Request [{}] {} {} headers: {} payload: {}",
                arrayOf(context.traceId, context.method, context.path, context.getAllHeaders(), context.payload)
            )
        } else {
            // Without trace only the trace id, method and path are logged, and the three
            // placeholders match the three arguments.
            LogMessage("Request [{}] {} {}", arrayOf(context.traceId, context.method, context.path))
        }

    fun response(context: ResponseLoggingContext): LogMessage =
        if (context.traceEnabled) {
            LogMessage(
                "Response [{}] status: {} duration: {} ms headers: {} payload: {}",
                arrayOf(context.traceId, context.status, context.duration, context.getAllHeaders(), context.payload)
            )
        } else {
            // Without trace the duration is still logged, and only headers and payload are
            // dropped.
            LogMessage("Response [{}] status: {} duration: {} ms", arrayOf(context.traceId, context.status, context.duration))
        }

    /**
     * The pattern and args are kept apart so the logger fills them in.
     */
    class LogMessage(val pattern: String, val args: Array<Any?>)
}
