/*
 * Wires the flow application layer for Spring. The injected ports are handed to thirteen use
 * cases, which are bundled into one FlowFacade bean, and every one of them receives the same
 * AuthorizationFacade. Export and import have helper beans of their own. The zip creator pairs an
 * Excel creator built from labels with the shared ObjectMapper. The zip reader pairs an Excel
 * reader, which also needs the region and tag lists, with a JSON body mapper. Use cases get these
 * helpers by calling the bean methods below rather than through constructor parameters.
 */
package io.oblevik.studio.app.flow

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFlowAccessCategoriesPort
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsPort
import io.oblevik.studio.app.flow.out.port.CountFlowsPort
import io.oblevik.studio.app.flow.out.port.CreateFlowPort
import io.oblevik.studio.app.flow.out.port.DeleteFlowsPort
import io.oblevik.studio.app.flow.out.port.ExistFlowPort
import io.oblevik.studio.app.flow.out.port.GetFlowHistoryPort
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.flow.out.port.GetFlowsPort
import io.oblevik.studio.app.flow.out.port.GetHistoricalFlowPort
import io.oblevik.studio.app.flow.out.port.ImportFlowsPort
import io.oblevik.studio.app.flow.out.port.RenameFlowPort
import io.oblevik.studio.app.flow.out.port.UpdateFlowPort
import io.oblevik.studio.app.flow.usecase.CheckFlowsHaveDomainActionsUseCase
import io.oblevik.studio.app.flow.usecase.CreateFlowUseCase
import io.oblevik.studio.app.flow.usecase.DefaultFlowFacade
import io.oblevik.studio.app.flow.usecase.DeleteFlowsUseCase
import io.oblevik.studio.app.flow.usecase.FlowFacade
import io.oblevik.studio.app.flow.usecase.GetFlowHistoryUseCase
import io.oblevik.studio.app.flow.usecase.GetFlowUseCase
import io.oblevik.studio.app.flow.usecase.GetFlowsUseCase
import io.oblevik.studio.app.flow.usecase.GetHistoricalFlowUseCase
import io.oblevik.studio.app.flow.usecase.RenameFlowUseCase
import io.oblevik.studio.app.flow.usecase.RestoreHistoricalFlowUseCase
import io.oblevik.studio.app.flow.usecase.UpdateFlowUseCase
import io.oblevik.studio.app.flow.usecase.export.ExportFlowsUseCase
import io.oblevik.studio.app.flow.usecase.export.ExportHistoricalFlowUseCase
import io.oblevik.studio.app.flow.usecase.export.FlowsExcelCreator
import io.oblevik.studio.app.flow.usecase.export.FlowsZipCreator
import io.oblevik.studio.app.flow.usecase.import_.FlowBodyMapper
import io.oblevik.studio.app.flow.usecase.import_.FlowsExcelReader
import io.oblevik.studio.app.flow.usecase.import_.FlowsZipReader
import io.oblevik.studio.app.flow.usecase.import_.ImportFlowsUseCase
import io.oblevik.studio.app.region.out.port.GetRegionListPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.SetTagsPort

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Spring supplies every constructor parameter. Several ports are shared across use cases: for
 * example, getFlowPort feeds get, update, restore, flow export and the domain-action check.
 */
@Configuration
class FlowAppConfiguration(
    private val getFlowPort: GetFlowPort,
    private val getFlowsPort: GetFlowsPort,
    private val countFlowsPort: CountFlowsPort,
    private val createFlowPort: CreateFlowPort,
    private val updateFlowPort: UpdateFlowPort,
    private val deleteFlowsPort: DeleteFlowsPort,
    private val renameFlowPort: RenameFlowPort,
    private val existFlowPort: ExistFlowPort,
    private val getCachedFlowAccessCategoriesPort: GetCachedFlowAccessCategoriesPort,
    private val checkRightPort: CheckRightPort,
    private val getFlowHistoryPort: GetFlowHistoryPort,
    private val getHistoricalFlowPort: GetHistoricalFlowPort,
    private val authorizationFacade: AuthorizationFacade,
    private val labelMessageFactory: LabelMessageFactory,
    private val objectMapper: ObjectMapper,
    private val getRegionListPort: GetRegionListPort,
    private val getTagListPort: GetTagListPort,
    private val importFlowsPort: ImportFlowsPort,
    private val setTagsPort: SetTagsPort,
    private val getDecisionTableOutputLevelsPort: GetDecisionTableOutputLevelsPort,
) {

    /**
     * This is the only bean here that exposes use cases, and each one is reachable only through
     * the FlowFacade it returns.
     */
    @Bean
    internal fun flowFacade(): FlowFacade {
        // Each use case gets only the ports it needs. Create and rename both check existence
        // through existFlowPort. Only create uses the access categories and checkRightPort. Only
        // update uses setTagsPort. Create and update both read decision table output levels.
        // Restore combines reads of the current flow and its history with writes through
        // updateFlowPort.
        return DefaultFlowFacade(
            getFlowUseCase = GetFlowUseCase(getFlowPort, authorizationFacade),
            getFlowsUseCase = GetFlowsUseCase(getFlowsPort, countFlowsPort, authorizationFacade),
            createFlowUseCase = CreateFlowUseCase(
                createFlowPort,
                authorizationFacade,
                existFlowPort,
                getCachedFlowAccessCategoriesPort,
                checkRightPort,
                getDecisionTableOutputLevelsPort,
            ),
            updateFlowUseCase = UpdateFlowUseCase(
                updateFlowPort,
                authorizationFacade,
                setTagsPort,
                getFlowPort,
                getDecisionTableOutputLevelsPort,
            ),
            deleteFlowsUseCase = DeleteFlowsUseCase(deleteFlowsPort, authorizationFacade),
            renameFlowUseCase = RenameFlowUseCase(
                renameFlowPort,
                authorizationFacade,
                existFlowPort,
            ),
            getFlowHistoryUseCase = GetFlowHistoryUseCase(getFlowHistoryPort, authorizationFacade),
            getHistoricalFlowUseCase = GetHistoricalFlowUseCase(
                getFlowHistoryPort,
                getHistoricalFlowPort,
                authorizationFacade,
            ),
            restoreHistoricalFlowUseCase = RestoreHistoricalFlowUseCase(
                getFlowPort,
                getFlowHistoryPort,
                getHistoricalFlowPort,
                updateFlowPort,
                authorizationFacade,
            ),
            exportHistoricalFlowUseCase = ExportHistoricalFlowUseCase(
                getFlowHistoryPort,
                getHistoricalFlowPort,
                flowsZipCreator(),
                authorizationFacade,
            ),
            exportFlowsUseCase = ExportFlowsUseCase(flowsZipCreator(), getFlowPort, authorizationFacade),
            importFlowsUseCase = ImportFlowsUseCase(flowsZipReader(), importFlowsPort, authorizationFacade),
            checkFlowsHaveDomainActionsUseCase = CheckFlowsHaveDomainActionsUseCase(getFlowPort, authorizationFacade),
        )
    }

    /**
     * FlowsExcelCreator is built inside this method and is not a bean of its own. Both
     * current-flow export and historical export take their zip creator from here.
     */
    @Bean
    internal fun flowsZipCreator(): FlowsZipCreator {
        // The Excel part of an export depends only on label messages.
        val flowsExcelCreator = FlowsExcelCreator(labelMessageFactory)
        return FlowsZipCreator(flowsExcelCreator, objectMapper)
    }

    /**
     * Reading an Excel sheet needs the region and tag lists as well as label messages. Those two
     * ports are used nowhere else in this class.
     */
    @Bean
    internal fun flowsExcelReader(): FlowsExcelReader {
        return FlowsExcelReader(labelMessageFactory, getRegionListPort, getTagListPort)
    }

    /**
     * ImportFlowsUseCase takes its reader from this method. The reader combines the Excel reader
     * with the body mapper, both obtained by calling their bean methods.
     */
    @Bean
    internal fun flowsZipReader(): FlowsZipReader {
        return FlowsZipReader(flowsExcelReader(), flowBodyMapper())
    }

    /**
     * Gets the same injected ObjectMapper instance as FlowsZipCreator, so JSON written on export
     * and parsed on import go through one mapper configuration.
     */
    @Bean
    internal fun flowBodyMapper(): FlowBodyMapper {
        return FlowBodyMapper(objectMapper)
    }
}
