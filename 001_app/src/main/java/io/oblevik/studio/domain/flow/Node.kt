/*
 * Flow graph node with an id, an optional action and link, and an optional default next node id.
 */
package io.oblevik.studio.domain.flow

data class Node(
    val id: String,
    val action: Action?,
    val link: Link?,
    val defaultNextNode: String?,
)
