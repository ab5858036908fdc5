package io.oblevik.studio.app.common.out.port

/**
 * functions is keyed by code; each version-related tag carries the id of the tagged version.
 */
data class GetFunctionsFromCacheResult(val functions: Map<String, Function>) {

    data class Function(val versionRelatedTags: Set<VersionRelatedTag>)

    data class VersionRelatedTag(val functionId: Int)
}
