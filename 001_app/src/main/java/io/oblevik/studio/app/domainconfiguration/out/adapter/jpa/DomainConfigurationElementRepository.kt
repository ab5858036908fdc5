/*
 * Spring Data derives each query from its method name; findByProfileCodeAndPath returns null when
 * no row matches.
 */
package io.oblevik.studio.app.domainconfiguration.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface DomainConfigurationElementRepository : JpaRepository<DomainConfigurationElementEntity, Int> {
    fun findByProfileCode(profileCode: String): List<DomainConfigurationElementEntity>
    fun findByProfileCodeAndPath(profileCode: String, path: String): DomainConfigurationElementEntity?
    fun findByProfileCodeAndPathIn(profileCode: String, paths: Set<String>): List<DomainConfigurationElementEntity>
    /**
     * Returns direct children only; grandchildren need another call.
     */
    fun findByParentId(parentId: Int): List<DomainConfigurationElementEntity>
}
