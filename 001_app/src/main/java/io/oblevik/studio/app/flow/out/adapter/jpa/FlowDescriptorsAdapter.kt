package io.oblevik.studio.app.flow.out.adapter.jpa

import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsFromCacheResult
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsPort
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional

/**
 * Flow codes are unique in every profile, so the profile does not narrow them. Each tagged version
 * of a flow is one version-related tag.
 */
@Component
@Transactional(readOnly = true)
class FlowDescriptorsAdapter(
    private val flowRepository: FlowRepository,
) : GetFlowsDescriptorsPort {

    override fun handle(event: GetFlowsDescriptorsFromCacheEvent) = GetFlowsDescriptorsFromCacheResult(
        flowRepository.findAll()
            .groupBy { it.code }
            .mapValues { (_, versions) ->
                GetFlowsDescriptorsFromCacheResult.Flow(
                    versions.filter { it.tags.isNotEmpty() }
                        .map { GetFlowsDescriptorsFromCacheResult.VersionRelatedTag(it.id!!) }
                        .toSet()
                )
            }
    )
}
