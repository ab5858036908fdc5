/*
 * Reads every stored tag in a read-only transaction and keeps the ones the current user may use.
 * Tags without access control always pass; an access-control tag passes only when CheckRightPort
 * authorizes a right with the tag's name.
 */
package io.oblevik.studio.app.tag.out.adapter.jpa

import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsEvent
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort
import io.oblevik.studio.app.tag.out.port.Tag
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

/**
 * Apart from TagJpaAdapter, because CheckRightPort itself reads the tag list.
 */
@Component
@Transactional(readOnly = true)
class AvailableTagsAdapter(
    private val tagRepository: TagRepository,
    private val checkRightPort: CheckRightPort,
) : GetAvailableTagsPort {

    /**
     * The || short-circuits, so hasRight runs once per access-control tag only; e.g. a free tag A
     * and a denied controlled tag B give [A].
     */
    override fun handle(event: GetAvailableTagsEvent): List<Tag> =
        tagRepository.findAll().sortedBy { it.name }
            .filter { !it.accessControl || checkRightPort.hasRight(CheckRightEvent(it.name)).authorized }
            .map { Tag(it.name, it.accessControl) }
}
