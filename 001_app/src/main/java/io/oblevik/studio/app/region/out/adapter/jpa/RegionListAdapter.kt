/*
 * Serves GetRegionListPort by mapping the repository's region rows for one profile to
 * RegionHeaders.
 */
package io.oblevik.studio.app.region.out.adapter.jpa

import io.oblevik.studio.app.region.out.port.GetRegionListEvent
import io.oblevik.studio.app.region.out.port.GetRegionListPort
import io.oblevik.studio.domain.region.RegionHeader
import org.springframework.stereotype.Component

@Component
class RegionListAdapter(
    private val regionRepository: RegionRepository,
) : GetRegionListPort {
    /**
     * Rows come sorted by code, then version: A/2, B/1, A/1 gives A/1, A/2, B/1. id and
     * profileCode are dropped.
     */
    override fun handle(event: GetRegionListEvent): List<RegionHeader> =
        regionRepository.findByProfileCodeOrderByCodeAscVersionAsc(event.profileCode).map { RegionHeader(it.code, it.version) }
}
