package io.oblevik.studio.app.tag.out.adapter.jpa

import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.CreateTagEvent
import io.oblevik.studio.app.tag.out.port.CreateTagPort
import io.oblevik.studio.app.tag.out.port.DeleteTagEvent
import io.oblevik.studio.app.tag.out.port.DeleteTagPort
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsEvent
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.ImportTagsEvent
import io.oblevik.studio.app.tag.out.port.ImportTagsPort
import io.oblevik.studio.app.tag.out.port.SetTagsEvent
import io.oblevik.studio.app.tag.out.port.SetTagsPort
import io.oblevik.studio.app.tag.out.port.Tag
import io.oblevik.studio.app.tag.out.port.UpdateTagEvent
import io.oblevik.studio.app.tag.out.port.UpdateTagPort
import jakarta.persistence.EntityManager
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional
class TagJpaAdapter(
    private val tagRepository: TagRepository,
    private val entityManager: EntityManager,
    private val checkRightPort: CheckRightPort,
    private val tagSetters: List<TagSetter>,
) : GetTagListPort, GetAvailableTagsPort, SetTagsPort, CreateTagPort, UpdateTagPort, DeleteTagPort, ImportTagsPort {

    override fun handle(event: GetTagListEvent): List<GetTagListPort.TagListElement> {
        val usages = if (event.checkUsages) usages() else null
        return tagRepository.findAll().sortedBy { it.name }
            .map { GetTagListPort.TagListElement(it.toTag(), usages?.let { u -> u[it.name] ?: 0 }) }
    }

    override fun handle(event: GetAvailableTagsEvent): List<Tag> =
        tagRepository.findAll().sortedBy { it.name }
            .filter { !it.accessControl || checkRightPort.hasRight(CheckRightEvent(it.name)).authorized }
            .map { it.toTag() }

    override fun handle(event: SetTagsEvent) {
        tagSetters.filter { it.type == event.type }.forEach { it.handle(event) }
    }

    override fun handle(event: CreateTagEvent) {
        tagRepository.save(TagEntity(event.tag.name, event.tag.accessControl))
    }

    override fun handle(event: UpdateTagEvent) {
        val entity = tagRepository.findByName(event.name) ?: return
        entity.name = event.tag.name
        entity.accessControl = event.tag.accessControl
    }

    override fun handle(event: DeleteTagEvent) {
        tagRepository.findByName(event.name)?.let(tagRepository::delete)
    }

    override fun handle(event: ImportTagsEvent) {
        val stored = tagRepository.findByNameIn(event.tags.map { it.name }).associateBy { it.name }
        event.tags.forEach {
            stored[it.name]?.let { entity -> entity.accessControl = it.accessControl }
                ?: tagRepository.save(TagEntity(it.name, it.accessControl))
        }
    }

    /**
     * Counts, per tag name, the stored elements whose "tags" collection of names holds it, over
     * every entity that has such a collection (flows and their versions).
     */
    private fun usages(): Map<String, Int> =
        entityManager.metamodel.entities
            .filter { entity -> entity.pluralAttributes.any { it.name == "tags" && it.elementType.javaType == String::class.java } }
            .flatMap { entity ->
                entityManager.createQuery("select t, count(e) from ${entity.name} e join e.tags t group by t", Array<Any>::class.java)
                    .resultList
            }
            .groupingBy { it[0] as String }
            .fold(0) { sum, row -> sum + (row[1] as Long).toInt() }

    private fun TagEntity.toTag() = Tag(name, accessControl)
}
