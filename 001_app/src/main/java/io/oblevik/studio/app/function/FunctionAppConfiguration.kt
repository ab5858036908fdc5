/*
 * Wires the function module into Spring. The constructor receives out-ports and shared services,
 * and the @Bean methods turn them into a SupportedFunctionTypeFacade, a FunctionsExcelReader, a
 * FunctionsZipReader and one FunctionFacade that fronts sixteen use cases. Ports flow into use
 * cases, and the use cases flow into DefaultFunctionFacade. The zip reader is built on top of the
 * Excel reader, and the type facade is reused by the create, update and restore use cases. Every
 * use case receives the same AuthorizationFacade.
 */
package io.oblevik.studio.app.function

import io.oblevik.studio.app.bookmark.out.port.DeleteBookmarkPort
import io.oblevik.studio.app.bookmark.out.port.GetBookmarkListPort
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFunctionAccessCategoriesPort
import io.oblevik.studio.app.dictionary.DictionaryAppConfiguration
import io.oblevik.studio.app.function.out.port.CountFunctionsPort
import io.oblevik.studio.app.function.out.port.CreateFunctionPort
import io.oblevik.studio.app.function.out.port.DeleteFunctionsPort
import io.oblevik.studio.app.function.out.port.ExistFunctionPort
import io.oblevik.studio.app.function.out.port.ExportHistoricalFunctionPort
import io.oblevik.studio.app.function.out.port.ExportManyFunctionPort
import io.oblevik.studio.app.function.out.port.ExtractFunctionPort
import io.oblevik.studio.app.function.out.port.GetFunctionExtractedDataPort
import io.oblevik.studio.app.function.out.port.GetFunctionHistoryPort
import io.oblevik.studio.app.function.out.port.GetFunctionListingPort
import io.oblevik.studio.app.function.out.port.GetFunctionPort
import io.oblevik.studio.app.function.out.port.GetHistoricalFunctionPort
import io.oblevik.studio.app.function.out.port.ImportFunctionsPort
import io.oblevik.studio.app.function.out.port.RenameFunctionPort
import io.oblevik.studio.app.function.out.port.UpdateFunctionPort
import io.oblevik.studio.app.function.out.port.ValidateExportManyFunctionPort
import io.oblevik.studio.app.function.out.port.ValidateFunctionPort
import io.oblevik.studio.app.function.usecases.CompareWithExtractFunctionsUseCase
import io.oblevik.studio.app.function.usecases.CreateFunctionUseCase
import io.oblevik.studio.app.function.usecases.DefaultFunctionFacade
import io.oblevik.studio.app.function.usecases.DeleteFunctionsUseCase
import io.oblevik.studio.app.function.usecases.ExportHistoricalFunctionUseCase
import io.oblevik.studio.app.function.usecases.ExportManyFunctionUseCase
import io.oblevik.studio.app.function.usecases.ExtractFunctionsUseCase
import io.oblevik.studio.app.function.usecases.FunctionFacade
import io.oblevik.studio.app.function.usecases.FunctionsExcelReader
import io.oblevik.studio.app.function.usecases.FunctionsZipReader
import io.oblevik.studio.app.function.usecases.GetFunctionHistoryUseCase
import io.oblevik.studio.app.function.usecases.GetFunctionListingUseCase
import io.oblevik.studio.app.function.usecases.GetFunctionUseCase
import io.oblevik.studio.app.function.usecases.GetHistoricalFunctionUseCase
import io.oblevik.studio.app.function.usecases.ImportZipFunctionUseCase
import io.oblevik.studio.app.function.usecases.RenameFunctionUseCase
import io.oblevik.studio.app.function.usecases.RestoreHistoricalFunctionUseCase
import io.oblevik.studio.app.function.usecases.UpdateFunctionUseCase
import io.oblevik.studio.app.function.usecases.ValidateExportManyFunctionUseCase
import io.oblevik.studio.app.function.usecases.ValidateFunctionUseCase
import io.oblevik.studio.app.profile.out.port.GetProfilesPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.SetTagsPort
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
internal class FunctionAppConfiguration(
        private val  getFunctionPort: GetFunctionPort,
        private val createFunctionPort: CreateFunctionPort,
        private val renameFunctionPort: RenameFunctionPort,
        private val updateFunctionPort: UpdateFunctionPort,
        private val importFunctionsPort: ImportFunctionsPort,
        private val deleteFunctionsPort: DeleteFunctionsPort,
        private val getFunctionHistoryPort: GetFunctionHistoryPort,
        private val getHistoricalFunctionPort: GetHistoricalFunctionPort,
        private val getFunctionExtractedDataPort: GetFunctionExtractedDataPort,
        private val exportManyFunctionPort: ExportManyFunctionPort,
        private val exportHistoricalFunctionPort: ExportHistoricalFunctionPort,
        private val getFunctionListingPort: GetFunctionListingPort,
        private val countFunctionsPort: CountFunctionsPort,
        private val validateFunctionPort: ValidateFunctionPort,
        private val  authorizationFacade: AuthorizationFacade,
        private val getProfilesPort: GetProfilesPort,
        private val getCachedFunctionAccessCategoriesPort: GetCachedFunctionAccessCategoriesPort,
        private val checkRightPort: CheckRightPort,
        private val getTagListPort: GetTagListPort,
        private val validateExportManyFunctionPort: ValidateExportManyFunctionPort,
        private val labelMessageFactory: LabelMessageFactory,
        private val supportedFunctionProperties: DictionaryAppConfiguration.SupportedFunctionProperties,
        private val extractFunctionPort: ExtractFunctionPort,
        private val existFunctionPort: ExistFunctionPort,
        private val setTagsPort: SetTagsPort,
        private val getBookmarkListPort: GetBookmarkListPort,
        private val deleteBookmarkPort: DeleteBookmarkPort,
) {

    // Exposes which function types are enabled, based on the bound supportedFunctionProperties.
    // functionFacade() calls this method three more times. When Spring proxies this configuration
    // class, those inner calls return this one bean. Otherwise each call creates its own instance,
    // which gives the same answers because the facade holds nothing but the properties.
    @Bean
    internal fun supportedFunctionTypeFacade(): SupportedFunctionTypeFacade =
        SupportedFunctionTypeFacade(
            supportedFunctionProperties
        )

    // Builds the single entry point for function operations by passing all sixteen use cases to
    // DefaultFunctionFacade by position, so their order must follow that constructor's parameter
    // order. Every use case gets the shared authorizationFacade. Create, update and restore also
    // get supportedFunctionTypeFacade(). getFunctionHistoryPort is shared by the history,
    // historical-get, historical-export and restore use cases. Restore combines the get, history
    // and historical read ports with updateFunctionPort. The zip import calls
    // functionsZipReader(), which in turn calls functionsExcelReader(), so that chain is requested
    // while the facade is being built.
    @Bean
    internal fun functionFacade(): FunctionFacade =
        DefaultFunctionFacade(
        GetFunctionUseCase(
            getFunctionPort = getFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        GetFunctionListingUseCase(
            getFunctionListingPort = getFunctionListingPort,
            countFunctionsPort = countFunctionsPort,
            authorizationFacade = authorizationFacade,
        ),
        CreateFunctionUseCase(
            createFunctionPort = createFunctionPort,
            authorizationFacade = authorizationFacade,
            getProfilesPort = getProfilesPort,
            getCachedFunctionAccessCategoriesPort = getCachedFunctionAccessCategoriesPort,
            checkRightPort = checkRightPort,
            supportedTypeFacade = supportedFunctionTypeFacade(),
            existFunctionPort = existFunctionPort,
        ),
        UpdateFunctionUseCase(
            updateFunctionPort = updateFunctionPort,
            authorizationFacade = authorizationFacade,
            supportedTypeFacade = supportedFunctionTypeFacade(),
            setTagsPort = setTagsPort,
        ),
        RenameFunctionUseCase(
            renameFunctionPort = renameFunctionPort,
            authorizationFacade = authorizationFacade,
            getCachedFunctionAccessCategoriesPort = getCachedFunctionAccessCategoriesPort,
            checkRightPort = checkRightPort,
            existFunctionPort = existFunctionPort,
        ),
        DeleteFunctionsUseCase(
            deleteFunctionsPort = deleteFunctionsPort,
            getBookmarkListPort = getBookmarkListPort,
            deleteBookmarkPort = deleteBookmarkPort,
            authorizationFacade = authorizationFacade,
        ),
        ExtractFunctionsUseCase(
            extractFunctionPort = extractFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        CompareWithExtractFunctionsUseCase(
            getFunctionExtractedDataPort = getFunctionExtractedDataPort,
            authorizationFacade = authorizationFacade,
        ),
        ImportZipFunctionUseCase(
            zipReader = functionsZipReader(),
            importFunctionsPort = importFunctionsPort,
            authorizationFacade = authorizationFacade,
        ),
        ExportManyFunctionUseCase(
            exportManyFunctionPort = exportManyFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        GetFunctionHistoryUseCase(
            getFunctionHistoryPort = getFunctionHistoryPort,
            authorizationFacade = authorizationFacade,
        ),
        GetHistoricalFunctionUseCase(
            getFunctionHistoryPort = getFunctionHistoryPort,
            getHistoricalFunctionPort = getHistoricalFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        ExportHistoricalFunctionUseCase(
            getFunctionHistoryPort = getFunctionHistoryPort,
            exportHistoricalFunctionPort = exportHistoricalFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        ValidateFunctionUseCase(
            validateFunctionPort = validateFunctionPort,
            authorizationFacade = authorizationFacade,
        ),
        RestoreHistoricalFunctionUseCase(
            getFunctionPort = getFunctionPort,
            getFunctionHistoryPort = getFunctionHistoryPort,
            getHistoricalFunctionPort = getHistoricalFunctionPort,
            updateFunctionPort = updateFunctionPort,
            authorizationFacade = authorizationFacade,
            supportedTypeFacade = supportedFunctionTypeFacade(),
        ),
        ValidateExportManyFunctionUseCase(
            validateExportManyFunctionPort = validateExportManyFunctionPort,
            authorizationFacade = authorizationFacade,
        )
    )

    // Builds the spreadsheet reader for functions from the label message factory and the tag list
    // port. Besides being its own bean, it is called from functionsZipReader(), so the same proxy
    // rule as for the type facade decides whether both uses share one instance.
    @Bean
    internal fun functionsExcelReader(): FunctionsExcelReader = FunctionsExcelReader(
        labelMessageFactory = labelMessageFactory,
        getTagListPort = getTagListPort,
    )

    // Wraps the Excel reader so zip imports reuse its parsing. functionFacade() calls this method
    // when it builds ImportZipFunctionUseCase, so this reader and the Excel reader are created
    // during facade creation, whichever bean Spring initialises first.
    @Bean
    internal fun functionsZipReader(): FunctionsZipReader = FunctionsZipReader(
        functionsExcelReader = functionsExcelReader(),
    )
}
