package io.oblevik.studio.app.tag.out

/**
 * Usages are counted only when asked for; without them every tag comes back with null usages.
 */
data class GetTagListEvent(val checkUsages: Boolean = false)
