/*
 * Holds an export request as immutable data: an optional profile code and a config with boolean
 * switches for domains and tags plus nullable filter settings per element kind.
 */
package io.oblevik.studio.app.snapshot.dto

data class ExportSnapshotCommand(
    val config: ExportSnapshotConfigCommand,
    val profileCode: String?
) {
    data class ExportSnapshotConfigCommand(
        val domains: Boolean,
        val tags: Boolean,
        val functions: ElementConfiguration?,
        val decisionTables: ElementConfiguration?,
        val profileConfiguration: ProfileConfiguration,
        val tests: TestConfiguration?,
        val testPackages: TestConfiguration?,
        val flows: ElementConfiguration?,
    ) {
        /**
         * Shared by functions, decision tables and flows; tests and test packages use the narrower
         * TestConfiguration.
         */
        data class ElementConfiguration(
            val nameFilter: NameFilter?,
            val filterByTags: Set<String>,
            val onlyFromActiveSession: Boolean
        )
        data class ProfileConfiguration(
            val withContext: Boolean?,
            val sourceProfileCodes: Set<String>
        )
        data class TestConfiguration(
            val nameFilter: NameFilter?,
        )
    }
}
