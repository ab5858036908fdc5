package io.oblevik.studio.app.common.out.port

/**
 * decisionTables is keyed by code; each version-related tag carries the id of the tagged version.
 */
data class GetDecisionTablesFromCacheResult(val decisionTables: Map<String, DecisionTable>) {

    data class DecisionTable(val versionRelatedTags: Set<VersionRelatedTag>)

    data class VersionRelatedTag(val decisionTableId: Int)
}
