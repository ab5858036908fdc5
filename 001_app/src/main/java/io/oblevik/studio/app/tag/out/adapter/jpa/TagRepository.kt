/*
 * Spring Data repository for TagEntity; the name lookups derive their queries from the method
 * names.
 */
package io.oblevik.studio.app.tag.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface TagRepository : JpaRepository<TagEntity, Int> {
    fun findByName(name: String): TagEntity?
    fun findByNameIn(names: Collection<String>): List<TagEntity>
}
