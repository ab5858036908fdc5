/*
 * Wraps a single code string as the payload of a history request.
 */
package io.oblevik.studio.app.function.out.port

data class GetFunctionHistoryEvent(
    val code: String
)
