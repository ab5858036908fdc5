/*
 * Reads a profile's decision table rows inside a read-only transaction and groups them by code for
 * the cache result.
 */
package io.oblevik.studio.app.decisiontables.out.adapter.jpa

import io.oblevik.studio.app.common.out.port.GetDecisionTablesFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetDecisionTablesFromCacheResult
import io.oblevik.studio.app.common.out.port.GetDecisionTablesPort
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional(readOnly = true)
internal class DecisionTableAdapter(
    private val repository: DecisionTableRepository,
) : GetDecisionTablesPort {

    /**
     * Only tagged versions become tags, but every code stays: if code X has rows 1 and 2 and only
     * row 2 is tagged, X maps to {2}. A code whose versions are all untagged maps to an empty set.
     */
    override fun handle(event: GetDecisionTablesFromCacheEvent) = GetDecisionTablesFromCacheResult(
        repository.findByProfileCode(event.profileCode)
            .groupBy { it.code }
            .mapValues { (_, versions) ->
                GetDecisionTablesFromCacheResult.DecisionTable(
                    versions.filter { it.tags.isNotEmpty() }
                        .map { GetDecisionTablesFromCacheResult.VersionRelatedTag(it.id) }
                        .toSet()
                )
            }
    )
}
