/*
 * Turns an export-snapshot command into an event of the same shape by copying each field into
 * nested types with matching names. The companion's from is the entry point: it passes the config
 * to mapConfig, which calls one mapper per section, and copies profileCode unchanged. An optional
 * section that is null in the command stays null in the event, and the sets and name filters are
 * handed over as the same references.
 */
package io.oblevik.studio.app.snapshot.out.port

import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.NameFilter

data class ExportSnapshotEvent(
    val config: ExportSnapshotConfigEvent,
    val profileCode: String?
) {


    /**
     * Domains and tags are plain flags. The other sections, except the profile section, are
     * nullable, and null means the command gave no settings for that section.
     */
    data class ExportSnapshotConfigEvent (
        val domains: Boolean,
        val tags: Boolean,
        val functions: ElementConfiguration?,
        val flows: ElementConfiguration?,
        val decisionTables: ElementConfiguration?,
        val profileConfiguration: ProfileConfiguration,
        val tests: TestConfiguration?,
        val testPackages: TestConfiguration?
    )

    /**
     * Functions, flows and decision tables all use this one type.
     */
    data class ElementConfiguration (
        val nameFilter: NameFilter?,
        val filterByTags: Set<String>,
        val onlyFromActiveSession: Boolean
    )

    /**
     * withContext keeps its null value, so an unset flag stays distinct from false.
     */
    data class ProfileConfiguration (
        val withContext: Boolean?,
        val sourceProfileCodes: Set<String>
    )

    data class TestConfiguration (
        val nameFilter: NameFilter?
    )


    companion object {
        fun from(input: ExportSnapshotCommand): ExportSnapshotEvent {
            return ExportSnapshotEvent(
                mapConfig(input.config),
                input.profileCode
            )
        }

        /**
         * Arguments are positional and must follow the constructor's order. domains and tags are
         * both Boolean, and tests and testPackages share a type, so swapping either pair would
         * still compile but silently exchange their values.
         */
        private fun mapConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand): ExportSnapshotConfigEvent {
            return ExportSnapshotConfigEvent(
                config.domains,
                config.tags,
                mapFunctionsConfig(config.functions),
                mapFlowsConfig(config.flows),
                mapDecisionTablesConfig(config.decisionTables),
                mapProfileConfig(config.profileConfiguration),
                mapTestsConfig(config.tests),
                mapTestPackagesConfig(config.testPackages)
            )
        }

        /**
         * profileConfiguration is non-null on both sides, so unlike the other mappers this one has
         * no null branch.
         */
        private fun mapProfileConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.ProfileConfiguration): ExportSnapshotEvent.ProfileConfiguration {
            return ExportSnapshotEvent.ProfileConfiguration(
                config.withContext,
                config.sourceProfileCodes
            )
        }

        /**
         * A null section gives null, and a present one gives an event section with the same
         * filter, tag set and active-session flag. The flows and decision-table mappers below have
         * the same body.
         */
        private fun mapFunctionsConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration?): ExportSnapshotEvent.ElementConfiguration? {
            return if (config != null) {
                ExportSnapshotEvent.ElementConfiguration(
                    config.nameFilter,
                    config.filterByTags,
                    config.onlyFromActiveSession
                )
            }else
                null
        }

        private fun mapFlowsConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration?): ExportSnapshotEvent.ElementConfiguration? {
            return if (config != null) {
                ExportSnapshotEvent.ElementConfiguration(
                    config.nameFilter,
                    config.filterByTags,
                    config.onlyFromActiveSession
                )
            }else
                null
        }

        private fun mapDecisionTablesConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration?): ExportSnapshotEvent.ElementConfiguration? {
            return if (config != null) {
                ExportSnapshotEvent.ElementConfiguration(
                    config.nameFilter,
                    config.filterByTags,
                    config.onlyFromActiveSession
                )
            }else
                null
        }

        /**
         * Only the name filter is carried over, and a null section stays null.
         */
        private fun mapTestsConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.TestConfiguration?): ExportSnapshotEvent.TestConfiguration? {
            return if (config != null) {
                ExportSnapshotEvent.TestConfiguration(
                    config.nameFilter
                )
            }else
                null
        }

        /**
         * Same as mapTestsConfig, kept separate for the test-packages section.
         */
        private fun mapTestPackagesConfig(config: ExportSnapshotCommand.ExportSnapshotConfigCommand.TestConfiguration?): ExportSnapshotEvent.TestConfiguration? {
            return if (config != null) {
                ExportSnapshotEvent.TestConfiguration(
                    config.nameFilter
                )
            }else
                null
        }

    }
}
