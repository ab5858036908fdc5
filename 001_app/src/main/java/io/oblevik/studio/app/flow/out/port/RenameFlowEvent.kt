/*
 * Asks for a flow to be renamed from oldCode to newCode, optionally within a profile.
 */
package io.oblevik.studio.app.flow.out.port

data class RenameFlowEvent(
    val oldCode: String,
    val newCode: String,
    val profileCode: String?
)
