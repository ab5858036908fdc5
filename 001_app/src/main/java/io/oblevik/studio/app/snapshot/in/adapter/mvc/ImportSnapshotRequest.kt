/*
 * Turns the request body of a snapshot import into an ImportSnapshotCommand. The controller-side
 * data (autocommit flag and optional overwrite settings) is joined in toCommand with the uploaded
 * stream, file name and profile code passed in separately. The nested request classes mirror the
 * command's nested classes one to one. The private mappers copy each section across, and a null at
 * any level stays null in the command.
 */
package io.oblevik.studio.app.snapshot.`in`.adapter.mvc

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import java.io.InputStream

data class ImportSnapshotRequest (
        val autocommit: Boolean,
        val configOverwritten: ConfigOverwrittenRequest?,
) {

    /**
     * The stream is handed to the command unread and unclosed, so whatever consumes the command is
     * what reads it; profileCode may be null and is passed through unchanged.
     */
    fun toCommand(inputStream: InputStream, fileName: String, profileCode: String?) = ImportSnapshotCommand(
        inputStream = inputStream,
        fileName = fileName,
        autocommit = autocommit,
        profileCode = profileCode,
        configOverwritten = mapConfigOverwritten(configOverwritten)
    )

    /**
     * Every section is nullable and independent, so a client can send settings for only the entity
     * kinds it wants to change.
     */
    data class ConfigOverwrittenRequest(
        val decisionTableConfig: DecisionTableConfigOverwrittenRequest?,
        val functionConfig: FunctionConfigOverwrittenRequest?,
        val flowConfig: FlowConfigOverwrittenRequest?,
        val domainConfig: DomainConfigOverwrittenRequest?,
        val testConfig: TestConfigOverwrittenRequest?,
        val testPackageConfig: TestPackageConfigOverwrittenRequest?
    )

    /**
     * Decision tables, functions and flows share these three flags, while the domain, test and
     * test package sections carry only removeNotIncludedInSnapshot.
     */
    data class DecisionTableConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FunctionConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FlowConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class DomainConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean
    )

    data class TestConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean
    )

    data class TestPackageConfigOverwrittenRequest(
        val removeNotIncludedInSnapshot: Boolean
    )

    /**
     * A null config yields a null command config; a config with only domainConfig set maps to a
     * command whose domainConfig is filled and whose other five sections are null.
     */
    private fun mapConfigOverwritten(configOverwritten: ConfigOverwrittenRequest?) = configOverwritten?.let {
        ImportSnapshotCommand.ConfigOverwrittenCommand(
            decisionTableConfig = mapDecisionTableConfig(configOverwritten),
            functionConfig = mapFunctionConfig(configOverwritten),
            flowConfig = mapFlowConfig(configOverwritten),
            domainConfig = mapDomainConfig(configOverwritten),
            testConfig = mapTestConfig(configOverwritten),
            testPackageConfig = mapTestPackageConfig(configOverwritten)
        )
    }

    /**
     * Each mapper takes the whole parent and picks its own section, returning null when that
     * section is absent; flags are copied as given, with no defaults applied.
     */
    private fun mapDecisionTableConfig(config: ConfigOverwrittenRequest) = config.decisionTableConfig?.let {
        ImportSnapshotCommand.DecisionTableConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot,
            forceDelete = it.forceDelete,
            searchWithinMatrix = it.searchWithinMatrix,
        )
    }

    private fun mapFunctionConfig(config: ConfigOverwrittenRequest) = config.functionConfig?.let {
        ImportSnapshotCommand.FunctionConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot,
            forceDelete = it.forceDelete,
            searchWithinMatrix = it.searchWithinMatrix,
        )
    }

    private fun mapFlowConfig(config: ConfigOverwrittenRequest) = config.flowConfig?.let {
        ImportSnapshotCommand.FlowConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot,
            forceDelete = it.forceDelete,
            searchWithinMatrix = it.searchWithinMatrix,
        )
    }

    /**
     * Domain, test and test package mappers copy a single flag, so adding a flag to a request
     * class needs the matching change here and in the command class.
     */
    private fun mapDomainConfig(config: ConfigOverwrittenRequest) = config.domainConfig?.let {
        ImportSnapshotCommand.DomainConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot
        )
    }

    private fun mapTestConfig(config: ConfigOverwrittenRequest) = config.testConfig?.let {
        ImportSnapshotCommand.TestConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot
        )
    }

    private fun mapTestPackageConfig(config: ConfigOverwrittenRequest) = config.testPackageConfig?.let {
        ImportSnapshotCommand.TestPackageConfigOverwrittenCommand(
            removeNotIncludedInSnapshot = it.removeNotIncludedInSnapshot
        )
    }

}
