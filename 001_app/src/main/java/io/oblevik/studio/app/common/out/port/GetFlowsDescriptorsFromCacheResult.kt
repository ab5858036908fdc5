package io.oblevik.studio.app.common.out.port

/**
 * flows is keyed by code; each version-related tag carries the id of the tagged version.
 */
data class GetFlowsDescriptorsFromCacheResult(val flows: Map<String, Flow>) {

    data class Flow(val versionRelatedTags: Set<VersionRelatedTag>)

    data class VersionRelatedTag(val flowId: Int)
}
