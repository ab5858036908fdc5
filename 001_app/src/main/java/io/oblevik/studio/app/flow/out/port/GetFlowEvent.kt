/*
 * Carries one flow code, never null, and a profile code that may be null.
 */
package io.oblevik.studio.app.flow.out.port

data class GetFlowEvent(
    val code: String,
    val profileCode: String?
)
