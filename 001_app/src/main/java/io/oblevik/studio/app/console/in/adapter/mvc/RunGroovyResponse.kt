/*
 * Mirrors RunGroovyResult for the web layer so that the API does not expose the use-case DTO
 * directly.
 */
package io.oblevik.studio.app.console.`in`.adapter.mvc

import io.oblevik.studio.app.console.dto.RunGroovyResult

data class RunGroovyResponse(
    val logs: List<String>,
    val messages: List<Message>,
    val functionResult: String,
    val success: Boolean,
) {
    data class Message(
        val type: String,
        val message: String,
    )

    companion object {
        /**
         * Copies each field and rebuilds every message one to one in the same order, so two result
         * messages give two response messages.
         */
        fun from(result: RunGroovyResult): RunGroovyResponse {
            return RunGroovyResponse(
                logs = result.logs,
                messages = result.messages.map { Message(it.type, it.message) },
                functionResult = result.functionResult,
                success = result.success,
            )
        }
    }
}
