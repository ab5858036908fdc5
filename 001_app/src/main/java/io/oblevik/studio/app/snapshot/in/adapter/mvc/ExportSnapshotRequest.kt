/*
 * Validates an incoming snapshot-export request body and turns it into an ExportSnapshotCommand.
 * The @field:Valid annotations cascade Bean Validation into nested configurations and their name
 * filters, and EachNotBlank marks the string sets. toCommand wraps the mapped configuration
 * together with a profile code that the caller supplies separately from the body. The nested
 * request types copy the command's nested configuration types field for field.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.common.validation.EachNotBlank
import io.oblevik.studio.app.snapshot.dto.ExportSnapshotCommand
import io.oblevik.studio.app.snapshot.dto.NameFilter
import jakarta.validation.Valid

/**
 * Nullable sections are how a caller leaves a part out of the export, while domains and tags are
 * plain flags passed through unchanged.
 */
internal data class ExportSnapshotRequest(

    @field:EachNotBlank
    val sourceProfileCodes: Set<String>,

    val domains: Boolean,

    val tags: Boolean,

    @field:Valid
    val functions: ElementConfiguration?,

    @field:Valid
    val flows: ElementConfiguration?,

    @field:Valid
    val decisionTables: ElementConfiguration?,

    val profile: ProfileConfiguration?,

    @field:Valid
    val tests: TestConfiguration?,

    @field:Valid
    val testPackages: TestConfiguration?,

    ) {

    /**
     * Shared by functions, flows and decision tables, so any field added here must also be copied
     * in all three matching branches of mapConfig.
     */
    data class ElementConfiguration(

        @field:Valid
        val nameFilter: NameFilter?,

        @field:EachNotBlank
        val filterByTags: Set<String>,

        val onlyFromActiveSession: Boolean,
    )

    data class ProfileConfiguration(

        val withContext: Boolean,
    )

    /**
     * Used for both tests and testPackages, which map to the command identically.
     */
    data class TestConfiguration(

        @field:Valid
        val nameFilter: NameFilter?,
    )

    /**
     * profileCode goes into the command as given, including null, and is kept apart from
     * sourceProfileCodes, which end up inside the profile configuration.
     */
    fun toCommand(profileCode: String?) = ExportSnapshotCommand(mapConfig(), profileCode)

    /**
     * Each omitted section maps to null in the command, except profile, which is always built: its
     * codes come from sourceProfileCodes, and its withContext flag is null when profile is omitted.
     */
    private fun mapConfig() = ExportSnapshotCommand.ExportSnapshotConfigCommand(
        functions = functions?.let {
            ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration(
                nameFilter = it.nameFilter,
                filterByTags = it.filterByTags,
                onlyFromActiveSession = it.onlyFromActiveSession,
            )
        },
        flows = flows?.let {
            ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration(
                nameFilter = it.nameFilter,
                filterByTags = it.filterByTags,
                onlyFromActiveSession = it.onlyFromActiveSession,
            )
        },
        decisionTables = decisionTables?.let {
            ExportSnapshotCommand.ExportSnapshotConfigCommand.ElementConfiguration(
                nameFilter = it.nameFilter,
                filterByTags = it.filterByTags,
                onlyFromActiveSession = it.onlyFromActiveSession,
            )
        },
        profileConfiguration = ExportSnapshotCommand.ExportSnapshotConfigCommand.ProfileConfiguration(
            withContext = profile?.withContext,
            sourceProfileCodes = sourceProfileCodes,
        ),
        tests = tests?.let {
            ExportSnapshotCommand.ExportSnapshotConfigCommand.TestConfiguration(
                nameFilter = it.nameFilter,
            )
        },
        testPackages = testPackages?.let {
            ExportSnapshotCommand.ExportSnapshotConfigCommand.TestConfiguration(
                nameFilter = it.nameFilter,
            )
        },
        domains = domains,
        tags = tags,
    )
}
