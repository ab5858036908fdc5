/*
 * Answers four domain configuration queries from the element table, all in read-only transactions.
 * They return one element by path with its tags, the elements matching a set of paths, a profile's
 * whole tree, and the collections at or under a path. The tree is rebuilt in memory from one
 * profile query by grouping the rows by parent id. An element's tags are marked as access control
 * when the access-control tag port lists them.
 */
package io.oblevik.studio.app.domainconfiguration.out.adapter.jpa

import io.oblevik.studio.app.domainconfiguration.out.port.FilterDomainConfigurationElementsEvent
import io.oblevik.studio.app.domainconfiguration.out.port.FilterDomainConfigurationElementsResult
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsResult
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementResult
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreeFromCacheEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreeFromCacheResult
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreePort
import io.oblevik.studio.app.security.port.out.GetAccessControlTagsPort
import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationTreeNode
import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationTreeNodeType
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional(readOnly = true)
internal class DomainConfigurationElementAdapter(
    private val repository: DomainConfigurationElementRepository,
    private val getAccessControlTagsPort: GetAccessControlTagsPort,
) : GetDomainConfigurationElementPort, GetDomainConfigurationTreePort, GetDomainConfigurationCollectionDetailsPort {

    override fun handle(event: GetDomainConfigurationElementEvent): GetDomainConfigurationElementResult {
        val element = repository.findByProfileCodeAndPath(event.profileCode, event.path)
            ?: return GetDomainConfigurationElementResult(null)
        // The access-control tags are fetched only after the element is found, and each tag of the
        // element is checked against them.
        val accessControlTags = getAccessControlTagsPort.handle()
        return GetDomainConfigurationElementResult(
            GetDomainConfigurationElementResult.DomainElement(
                element.id,
                element.tags.map { GetDomainConfigurationElementResult.Tag(it, it in accessControlTags) }
            )
        )
    }

    /**
     * Paths with no element are left out, so the result can be shorter than the set of paths.
     */
    override fun handle(event: FilterDomainConfigurationElementsEvent) = FilterDomainConfigurationElementsResult(
        repository.findByProfileCodeAndPathIn(event.profileCode, event.paths)
            .map { FilterDomainConfigurationElementsResult.Element(it.id) }
    )

    override fun handle(event: GetDomainConfigurationTreeFromCacheEvent): GetDomainConfigurationTreeFromCacheResult {
        // Rows with a null parent id land under the null key and become the roots.
        val children = repository.findByProfileCode(event.profileCode).groupBy { it.parentId }
        // Recurses once for each child row, keeping the order in which the query returned them; a
        // row whose parent id matches no row of the profile is never reached.
        fun nodes(parentId: Int?): List<DomainConfigurationTreeNode> = children[parentId].orEmpty().map {
            DomainConfigurationTreeNode(
                it.id,
                if (it.collection) DomainConfigurationTreeNodeType.COLLECTION else DomainConfigurationTreeNodeType.ELEMENT,
                nodes(it.id)
            )
        }
        // The map always has exactly one entry, keyed by the requested profile code, even when the
        // profile has no rows and so no nodes.
        return GetDomainConfigurationTreeFromCacheResult(
            mapOf(event.profileCode to GetDomainConfigurationTreeFromCacheResult.State(nodes(null)))
        )
    }

    // The path may name a collection itself or an element whose child collections are listed.
    override fun handle(event: GetDomainConfigurationCollectionDetailsEvent): GetDomainConfigurationCollectionDetailsResult {
        // An unknown path gives an empty list rather than an error.
        val element = repository.findByProfileCodeAndPath(event.profileCode, event.path)
            ?: return GetDomainConfigurationCollectionDetailsResult(emptyList())
        // For an element E with a collection child C and a plain child L, only C is listed; a path
        // that names a collection lists just that collection.
        val collections = if (element.collection) listOf(element) else repository.findByParentId(element.id).filter { it.collection }
        // Each collection's direct children become its elements, which costs one more query per
        // collection.
        return GetDomainConfigurationCollectionDetailsResult(
            collections.map { collection ->
                GetDomainConfigurationCollectionDetailsResult.Collection(
                    collection.code,
                    repository.findByParentId(collection.id).map { GetDomainConfigurationCollectionDetailsResult.Element(it.path, it.code) }
                )
            }
        )
    }
}
