/*
 * Wraps the one flow code, never null, that ExistFlowPort checks.
 */
package io.oblevik.studio.app.flow.out.port

data class ExistFlowEvent(
    val code: String
)
