package io.oblevik.studio.app.tag.out.port

/**
 * An access-control tag limits who may read and write the elements carrying it.
 */
data class Tag(
    val name: String,
    val accessControl: Boolean,
)
