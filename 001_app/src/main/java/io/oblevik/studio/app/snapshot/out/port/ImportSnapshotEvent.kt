/*
 * Turns an import command into an event that carries the uploaded package stream, its file name,
 * the publish flag, the target profile code and per-kind overwrite instructions. The companion's
 * from copies the top-level fields and hands the nested instructions to mapConfigOverwritten,
 * which calls one small mapper for each kind of content. Each mapper returns null for a null
 * input, so an absent setting stays absent at every level. The nested event classes mirror the
 * command's nested types field by field.
 */
package io.oblevik.studio.app.snapshot.out.port

import io.oblevik.studio.app.snapshot.dto.ImportSnapshotCommand
import java.io.InputStream

/**
 * Zdarzenie zawierające dane potrzebne do zaimportowania paczki.
 *
 * @property inputStream zawartość paczki jako InputStream.
 * @property fileName nazwa pliku wgranej paczki.
 * @property autocommit czy sesja ze zmianą ma zostać opublikowana.
 * @property profileCode kod profilu do którego ma trafić zmiana.
 * @property configOverwritten instrukcje nadpisania zmian.
 */
data class ImportSnapshotEvent(
    val inputStream: InputStream,
    val fileName: String,
    val autocommit: Boolean,
    val profileCode: String?,
    val configOverwritten: ConfigOverwrittenEvent?,
) {

    /**
     * Holds the only entry point, from, plus private mappers that keep each nested conversion
     * separate.
     */
    companion object {

        /**
         * publishSession is renamed to autocommit here. The InputStream is handed over as the same
         * object, not copied, so the command and the event share one stream. Reading it through
         * either one consumes it for both.
         */
        fun from(input: ImportSnapshotCommand) =
            ImportSnapshotEvent(
                inputStream = input.inputStream,
                fileName = input.fileName,
                autocommit = input.publishSession,
                profileCode = input.profileCode,
                configOverwritten = mapConfigOverwritten(input.configOverwritten)
            )

        /**
         * A null command yields null rather than an event whose six parts are all null. Callers
         * therefore have to tell "no instructions at all" apart from "instructions for some kinds
         * only".
         */
        private fun mapConfigOverwritten(
            configOverwritten: ImportSnapshotCommand.ConfigOverwrittenCommand?
        ) =
            if (configOverwritten != null) {
                // All six mappers run even when a part is missing, and each turns a missing part
                // into null. For example, a command with only domainConfig set becomes an event
                // with domainConfig filled and the other five fields null.
                ConfigOverwrittenEvent(
                    decisionTableConfig = mapDecisionTableConfig(configOverwritten.decisionTableConfig),
                    functionConfig = mapFunctionConfig(configOverwritten.functionConfig),
                    flowConfig = mapFlowConfig(configOverwritten.flowConfig),
                    domainConfig = mapDomainConfig(configOverwritten.domainConfig),
                    testConfig = mapTestConfig(configOverwritten.testConfig),
                    testPackageConfig = mapTestPackageConfig(configOverwritten.testPackageConfig)
                )
            } else {
                null
            }

        /**
         * The decision table, function and flow mappers copy three flags:
         * removeNotIncludedInSnapshot, forceDelete and searchWithinMatrix. The values are passed
         * through unchanged.
         */
        private fun mapDecisionTableConfig(
            decisionTableConfig: ImportSnapshotCommand.DecisionTableConfigOverwrittenCommand?
        ) =
            if (decisionTableConfig != null) {
                DecisionTableConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = decisionTableConfig.removeNotIncludedInSnapshot,
                    forceDelete = decisionTableConfig.forceDelete,
                    searchWithinMatrix = decisionTableConfig.searchWithinMatrix
                )
            } else {
                null
            }

        private fun mapFunctionConfig(
            functionConfig: ImportSnapshotCommand.FunctionConfigOverwrittenCommand?
        ) =
            if (functionConfig != null) {
                FunctionConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = functionConfig.removeNotIncludedInSnapshot,
                    forceDelete = functionConfig.forceDelete,
                    searchWithinMatrix = functionConfig.searchWithinMatrix
                )
            } else {
                null
            }

        private fun mapFlowConfig(
            flowConfig: ImportSnapshotCommand.FlowConfigOverwrittenCommand?
        ) =
            if (flowConfig != null) {
                FlowConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = flowConfig.removeNotIncludedInSnapshot,
                    forceDelete = flowConfig.forceDelete,
                    searchWithinMatrix = flowConfig.searchWithinMatrix
                )
            } else {
                null
            }

        /**
         * The domain, test and test package mappers copy only removeNotIncludedInSnapshot, because
         * their event types have no other field.
         */
        private fun mapDomainConfig(
            domainConfig: ImportSnapshotCommand.DomainConfigOverwrittenCommand?
        ) =
            if (domainConfig != null) {
                DomainConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = domainConfig.removeNotIncludedInSnapshot
                )
            } else {
                null
            }

        private fun mapTestConfig(
            testConfig: ImportSnapshotCommand.TestConfigOverwrittenCommand?
        ) =
            if (testConfig != null) {
                TestConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = testConfig.removeNotIncludedInSnapshot
                )
            } else {
                null
            }

        private fun mapTestPackageConfig(
            testPackageConfig: ImportSnapshotCommand.TestPackageConfigOverwrittenCommand?
        ) =
            if (testPackageConfig != null) {
                TestPackageConfigOverwrittenEvent(
                    removeNotIncludedInSnapshot = testPackageConfig.removeNotIncludedInSnapshot
                )
            } else {
                null
            }
    }

    /**
     * Each field is null when the command carried no instruction for that kind of content.
     */
    data class ConfigOverwrittenEvent(
        val decisionTableConfig: DecisionTableConfigOverwrittenEvent?,
        val functionConfig: FunctionConfigOverwrittenEvent?,
        val flowConfig: FlowConfigOverwrittenEvent?,
        val domainConfig: DomainConfigOverwrittenEvent?,
        val testConfig: TestConfigOverwrittenEvent?,
        val testPackageConfig: TestPackageConfigOverwrittenEvent?
    )

    /**
     * This class has the same shape as the function and flow events, but each is a separate type.
     * Passing one where another is expected therefore fails to compile instead of silently mixing
     * kinds.
     */
    data class DecisionTableConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FunctionConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    data class FlowConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean,
        val forceDelete: Boolean,
        val searchWithinMatrix: Boolean
    )

    /**
     * Unlike the three-flag events, this one and the two below hold only a single flag.
     */
    data class DomainConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean
    )

    data class TestConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean
    )

    data class TestPackageConfigOverwrittenEvent(
        val removeNotIncludedInSnapshot: Boolean
    )

}
