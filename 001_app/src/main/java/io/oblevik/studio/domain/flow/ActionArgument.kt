/*
 * An action argument whose value is read according to its source type.
 */
package io.oblevik.studio.domain.flow

data class ActionArgument(
    val type: SourceType,
    val value: Any,
)
