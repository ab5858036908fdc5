/*
 * A step run by a flow node: kind, value, output variable and optional arguments.
 */
package io.oblevik.studio.domain.flow

data class Action(
    val type: ActionType,
    val value: String,
    val outputVariable: String,
    val arguments: List<ActionArgument>?,
)
