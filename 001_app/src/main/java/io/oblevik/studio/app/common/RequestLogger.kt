/*
 * Logs at info level the name of the method that called logRequest, optionally with the request's
 * string form. The name comes from walking the current thread's stack past this object's own
 * frames.
 */
package io.oblevik.studio.app.common

import io.github.oshai.kotlinlogging.KLogger

object RequestLogger {

    private const val UNKNOWN = "<UNKNOWN>"
    private const val GET_METHOD_NAME_FROM_STACK = "getMethodNameFromStack"
    private const val LOG_REQUEST = "logRequest"

    fun logRequest(logger: KLogger) {
        // The stack walk runs only when info is enabled, so disabled logging skips that work.
        if (logger.isInfoEnabled()) {
            val methodName = getMethodNameFromStack(logger)
            logger.info { "Handling request for operation: $methodName." }
        }
    }

    fun <K> logRequest(logger: KLogger, request: K) {
        if (logger.isInfoEnabled()) {
            val methodName = getMethodNameFromStack(logger)
            logger.info { "Handling request for operation: $methodName. Request: $request" }
        }
    }

    // Skips this object's own frames to find the name of the calling method
    private fun getMethodNameFromStack(logger: KLogger): String {
        // The first frame that is not one of these methods is the caller; if none remains, the
        // method logs a warning and returns "<UNKNOWN>".
        return StackWalker.getInstance().walk { frames -> frames.dropWhile(::currentClassMethods).findFirst() }
            .map { it.methodName }
            .orElseGet { logger.warn { "The name of the method from which the execution is coming could not be found!" }; UNKNOWN }
    }

    /**
     * Frames are matched by method name alone, not by class.
     */
    private fun currentClassMethods(frame: StackWalker.StackFrame) =
        frame.methodName == GET_METHOD_NAME_FROM_STACK || frame.methodName == LOG_REQUEST

}
