/*
 * Outcome of a Groovy run, where only success is required and the other fields default to empty.
 */
package io.oblevik.studio.app.console.dto

data class RunGroovyResult(
    val logs: List<String> = listOf(),
    val messages: List<Message> = listOf(),
    val functionResult: String = "",
    val success: Boolean,
) {
    data class Message(
        val type: String,
        val message: String,
    )
}
