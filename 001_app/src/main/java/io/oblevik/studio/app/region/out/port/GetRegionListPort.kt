package io.oblevik.studio.app.region.out.port

import io.oblevik.studio.domain.region.RegionHeader

fun interface GetRegionListPort {
    /**
     * One entry per region version of the profile.
     */
    fun handle(event: GetRegionListEvent): List<RegionHeader>
}
