package io.oblevik.studio.app.tag.out.adapter.jpa

import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.CreateTagEvent
import io.oblevik.studio.app.tag.out.port.CreateTagPort
import io.oblevik.studio.app.tag.out.port.DeleteTagEvent
import io.oblevik.studio.app.tag.out.port.DeleteTagPort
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
) : GetTagListPort, SetTagsPort, CreateTagPort, UpdateTagPort, DeleteTagPort, ImportTagsPort {

    override fun handle(event: GetTagListEvent): List<GetTagListPort.TagListElement> {
        val usages = if (event.checkUsages) usages() else null
        return tagRepository.findAll().sortedBy { it.name }
            .map { GetTagListPort.TagListElement(it.toTag(), usages?.let { u -> u[it.name] ?: 0 }) }
    }

    /**
     * Flows are the only tagged elements this program stores; the profile does not narrow a flow
     * code. The flow versions are found by JPQL and their tag rows (table flow_tag) replaced by SQL,
     * so this area needs no flow classes to compile.
     */
    override fun handle(event: SetTagsEvent) {
        if (event.type != SetTagsEvent.Type.FLOW || !isMapped("FlowEntity")) return
        entityManager.flush()
        event.elements.forEach { element ->
            entityManager.createQuery("select f.id from FlowEntity f where f.code = :code and (f.head = true or :all = true)", Any::class.java)
                .setParameter("code", element.code)
                .setParameter("all", event.setTagsInAllVersions)
                .resultList
                .forEach { id ->
                    entityManager.createNativeQuery("delete from flow_tag where flow_id = :id").setParameter("id", id).executeUpdate()
                    element.tags.forEach { tag ->
                        entityManager.createNativeQuery("insert into flow_tag (flow_id, tag) values (:id, :tag)")
                            .setParameter("id", id)
                            .setParameter("tag", tag)
                            .executeUpdate()
                    }
                }
        }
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
     * Counts, per tag name, the current flow versions carrying it.
     */
    private fun usages(): Map<String, Int> =
        if (!isMapped("FlowEntity")) {
            emptyMap()
        } else {
            entityManager.createQuery("select t, count(f) from FlowEntity f join f.tags t where f.head = true group by t", Array<Any>::class.java)
                .resultList
                .associate { it[0] as String to (it[1] as Long).toInt() }
        }

    // The flow entity is named, not imported, so this area builds without the flow area.
    private fun isMapped(entity: String) = entityManager.metamodel.entities.any { it.name == entity }

    private fun TagEntity.toTag() = Tag(name, accessControl)
}
