/*
 * Identifies a region by its code and a version number.
 */
package io.oblevik.studio.domain.region

data class RegionHeader(
    val code: String,
    val version: Int,
)
