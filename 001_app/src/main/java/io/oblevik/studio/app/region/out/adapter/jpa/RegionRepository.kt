/*
 * Spring Data derives the query from its name: filters by profile, then orders by code and
 * version.
 */
package io.oblevik.studio.app.region.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface RegionRepository : JpaRepository<RegionEntity, Int> {
    fun findByProfileCodeOrderByCodeAscVersionAsc(profileCode: String): List<RegionEntity>
}
