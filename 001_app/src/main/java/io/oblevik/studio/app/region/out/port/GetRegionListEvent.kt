/*
 * Carries the profile code whose regions GetRegionListPort lists.
 */
package io.oblevik.studio.app.region.out.port

class GetRegionListEvent(
    val profileCode: String
)
