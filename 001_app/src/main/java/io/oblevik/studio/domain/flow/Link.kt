/*
 * A jump to the target node, guarded by a condition.
 */
package io.oblevik.studio.domain.flow

data class Link(
    val condition: String,
    val target: String,
)
