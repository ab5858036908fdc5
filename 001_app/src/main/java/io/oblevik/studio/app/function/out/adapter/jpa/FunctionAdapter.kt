/*
 * Reads every stored function version of a profile and groups the versions by code. For each code
 * it lists, as VersionRelatedTag entries, the ids of the versions that carry at least one tag.
 */
package io.oblevik.studio.app.function.out.adapter.jpa

import io.oblevik.studio.app.common.out.port.GetFunctionsFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetFunctionsFromCacheResult
import io.oblevik.studio.app.common.out.port.GetFunctionsPort
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

@Component
@Transactional(readOnly = true)
internal class FunctionAdapter(
    private val repository: FunctionRepository,
) : GetFunctionsPort {

    /**
     * A code whose versions are all untagged still gets an entry, with an empty set. For example,
     * version 1 with a tag and version 2 without one, both of code X, give X → {1}.
     */
    override fun handle(event: GetFunctionsFromCacheEvent) = GetFunctionsFromCacheResult(
        repository.findByProfileCode(event.profileCode)
            .groupBy { it.code }
            .mapValues { (_, versions) ->
                GetFunctionsFromCacheResult.Function(
                    versions.filter { it.tags.isNotEmpty() }
                        .map { GetFunctionsFromCacheResult.VersionRelatedTag(it.id) }
                        .toSet()
                )
            }
    )
}
