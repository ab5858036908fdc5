/*
 * Carries one snapshot import request: the uploaded stream with its file name, a publish flag, an
 * optional profile code and optional overwrite settings grouped by configuration kind. The nested
 * classes only hold values and have no logic of their own.
 */
package io.oblevik.studio.app.snapshot.dto

import java.io.InputStream

/**
 * Because this is a data class, copy() reuses the same InputStream reference, and equals and
 * hashCode compare the stream by identity.
 */
data class ImportSnapshotCommand(
    val inputStream: InputStream,
    val fileName: String,
    val publishSession: Boolean,
    val profileCode: String?,
    val configOverwritten: ConfigOverwrittenCommand?
) {
    /**
     * Each of the six kinds is nullable on its own, so a request can set any subset of them.
     */
    data class ConfigOverwrittenCommand(
        val decisionTableConfig: DecisionTableConfigOverwrittenCommand?,
        val functionConfig: FunctionConfigOverwrittenCommand?,
        val flowConfig: FlowConfigOverwrittenCommand?,
        val domainConfig: DomainConfigOverwrittenCommand?,
        val testConfig: TestConfigOverwrittenCommand?,
        val testPackageConfig: TestPackageConfigOverwrittenCommand?,
    )

    /**
     * The decision table, function and flow classes declare the same three flags but stay separate
     * types, so one cannot be passed where another is expected.
     */
    data class DecisionTableConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FunctionConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FlowConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    /**
     * The domain, test and test package classes carry only the remove flag.
     */
    data class DomainConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
    )

    data class TestConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
    )

    data class TestPackageConfigOverwrittenCommand(
        val removeNotIncludedInSnapshot: Boolean,
    )
}
