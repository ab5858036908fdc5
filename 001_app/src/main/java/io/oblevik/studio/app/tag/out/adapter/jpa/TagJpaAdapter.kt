/*
 * Keeps tags in TagRepository and keeps the tags assigned to flow versions in FlowRepository,
 * serving six tag ports from one bean. Each handler runs in a transaction, so entities loaded here
 * and changed in place are written back on commit without an explicit save. Usage counts look only
 * at head flow versions.
 */
package io.oblevik.studio.app.tag.out.adapter.jpa

import io.oblevik.studio.app.flow.out.adapter.jpa.FlowRepository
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
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional
class TagJpaAdapter(
    private val tagRepository: TagRepository,
    private val flowRepository: FlowRepository,
) : GetTagListPort, SetTagsPort, CreateTagPort, UpdateTagPort, DeleteTagPort, ImportTagsPort {

    override fun handle(event: GetTagListEvent): List<GetTagListPort.TagListElement> {
        val usages = if (event.checkUsages) usages() else null
        // With counting on, a tag carried by no head flow version gets 0, not null; e.g. counts
        // {A=2} over stored tags A and B give A 2 and B 0.
        return tagRepository.findAll().sortedBy { it.name }
            .map { GetTagListPort.TagListElement(it.toTag(), usages?.let { u -> u[it.name] ?: 0 }) }
    }

    /**
     * Flows are the only tagged elements this program stores; the profile does not narrow a flow
     * code.
     */
    override fun handle(event: SetTagsEvent) {
        if (event.type != SetTagsEvent.Type.FLOW) return
        // A code may match several flow versions. Only the head versions change unless
        // setTagsInAllVersions is set, a code with no flow is skipped, and each version gets its
        // own mutable copy of the set.
        event.elements.forEach { element ->
            flowRepository.findByCode(element.code)
                .filter { event.setTagsInAllVersions || it.head }
                .forEach { it.tags = element.tags.toMutableSet() }
        }
    }

    override fun handle(event: CreateTagEvent) {
        // CreateTagUseCase checks for a duplicate name before this save.
        tagRepository.save(TagEntity(event.tag.name, event.tag.accessControl))
    }

    override fun handle(event: UpdateTagEvent) {
        // An unknown name returns quietly; the managed entity's new values reach the database on
        // commit.
        val entity = tagRepository.findByName(event.name) ?: return
        entity.name = event.tag.name
        entity.accessControl = event.tag.accessControl
    }

    override fun handle(event: DeleteTagEvent) {
        // An unknown name does nothing.
        tagRepository.findByName(event.name)?.let(tagRepository::delete)
    }

    override fun handle(event: ImportTagsEvent) {
        // One query fetches the already stored tags among the imported names, keyed by name.
        val stored = tagRepository.findByNameIn(event.tags.map { it.name }).associateBy { it.name }
        event.tags.forEach {
            // A stored tag keeps its name and takes only the imported flag, and any other name is
            // inserted; e.g. stored A(false) with import A(true), B(false) flips A and adds B.
            stored[it.name]?.let { entity -> entity.accessControl = it.accessControl }
                ?: tagRepository.save(TagEntity(it.name, it.accessControl))
        }
    }

    /**
     * Counts, per tag name, the current flow versions carrying it.
     */
    private fun usages(): Map<String, Int> =
        flowRepository.findByHeadTrue().flatMap { it.tags }.groupingBy { it }.eachCount()

    private fun TagEntity.toTag() = Tag(name, accessControl)
}
