/*
 * Wires the snapshot module into Spring. The configuration receives the snapshot ports, the
 * authorization facade and the domain and context type ports. It builds the export, import,
 * history summary and history details use cases, giving each its own port plus the shared
 * authorization facade, and groups them behind a single SnapshotFacade bean. The import use case
 * also receives a post-import service that holds the domain and context type ports.
 */
package io.oblevik.studio.app.snapshot

import io.oblevik.studio.app.context.out.port.CreateContextTypePort
import io.oblevik.studio.app.context.out.port.GetContextTypeListPort
import io.oblevik.studio.app.hdomain.out.port.CreateDomainTypePort
import io.oblevik.studio.app.hdomain.out.port.GetDomainDefinitionPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.snapshot.out.port.ExportSnapshotPort
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistoryDetailsPort
import io.oblevik.studio.app.snapshot.out.port.GetSnapshotHistorySummaryPort
import io.oblevik.studio.app.snapshot.out.port.ImportSnapshotPort
import io.oblevik.studio.app.snapshot.usecases.DefaultSnapshotFacade
import io.oblevik.studio.app.snapshot.usecases.ExportSnapshotUseCase
import io.oblevik.studio.app.snapshot.usecases.GetSnapshotHistoryDetailsUseCase
import io.oblevik.studio.app.snapshot.usecases.GetSnapshotHistorySummaryUseCase
import io.oblevik.studio.app.snapshot.usecases.ImportSnapshotUseCase
import io.oblevik.studio.app.snapshot.usecases.SnapshotFacade
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
open class SnapshotAppConfiguration(
    private val exportSnapshotPort: ExportSnapshotPort,
    private val importSnapshotPort: ImportSnapshotPort,
    private val getSnapshotHistorySummaryPort: GetSnapshotHistorySummaryPort,
    private val getSnapshotHistoryDetailsPort: GetSnapshotHistoryDetailsPort,
    private val authorizationFacade: AuthorizationFacade,
    private val createDomainTypePort: CreateDomainTypePort,
    private val createContextTypePort: CreateContextTypePort,
    private val getDomainDefinitionPort: GetDomainDefinitionPort,
    private val getContextTypeListPort: GetContextTypeListPort
){
    /**
     * Passes the post-import service its constructor arguments in this order: the two create ports
     * first, then the domain definition and context type list lookup ports.
     */
    @Bean
    internal fun postImportSnapshotService() =
        PostImportSnapshotService(
            createDomainTypePort,
            createContextTypePort,
            getDomainDefinitionPort,
            getContextTypeListPort
        )



    /**
     * The four use cases are created inside this method rather than declared as separate beans, so
     * they exist only inside the facade.
     */
    @Bean
    internal fun snapshotFacade(): SnapshotFacade = DefaultSnapshotFacade(
        ExportSnapshotUseCase(exportSnapshotPort, authorizationFacade),
        ImportSnapshotUseCase(importSnapshotPort, authorizationFacade, postImportSnapshotService()),
        GetSnapshotHistorySummaryUseCase(getSnapshotHistorySummaryPort, authorizationFacade),
        GetSnapshotHistoryDetailsUseCase(getSnapshotHistoryDetailsPort, authorizationFacade)
    )

}
