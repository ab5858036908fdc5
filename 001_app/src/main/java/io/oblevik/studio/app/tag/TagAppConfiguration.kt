/*
 * Builds the tag module's single entry point for Spring. The ports, the label factory and the
 * authorization facade are injected into this configuration. tagFacade creates one use case per
 * facade operation from them and wraps all eight in DefaultTagFacade. Several use cases share
 * GetTagListPort to read the current tags before they write, and SetTagsUseCase also reads
 * GetAvailableTagsPort. Every use case receives the same AuthorizationFacade for its own access
 * check.
 */
package io.oblevik.studio.app.tag

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.`in`.usecase.TagFacade
import io.oblevik.studio.app.tag.out.port.CreateTagPort
import io.oblevik.studio.app.tag.out.port.DeleteTagPort
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.ImportTagsPort
import io.oblevik.studio.app.tag.out.port.SetTagsPort
import io.oblevik.studio.app.tag.out.port.UpdateTagPort
import io.oblevik.studio.app.tag.usecase.CreateTagUseCase
import io.oblevik.studio.app.tag.usecase.DefaultTagFacade
import io.oblevik.studio.app.tag.usecase.DeleteTagUseCase
import io.oblevik.studio.app.tag.usecase.ExportTagListUseCase
import io.oblevik.studio.app.tag.usecase.GetAvailableTagsUseCase
import io.oblevik.studio.app.tag.usecase.GetTagListUseCase
import io.oblevik.studio.app.tag.usecase.ImportTagListUseCase
import io.oblevik.studio.app.tag.usecase.SetTagsUseCase
import io.oblevik.studio.app.tag.usecase.TagsExcelReader
import io.oblevik.studio.app.tag.usecase.UpdateTagUseCase
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Among the shown adapters, TagJpaAdapter implements six of these ports and AvailableTagsAdapter
 * implements GetAvailableTagsPort, so one bean can be injected under several port types.
 */
@Configuration
internal class TagAppConfiguration(
    val getTagListPort: GetTagListPort,
    val getAvailableTagsPort: GetAvailableTagsPort,
    val setTagsPort: SetTagsPort,
    val createTagPort: CreateTagPort,
    val updateTagPort: UpdateTagPort,
    val deleteTagPort: DeleteTagPort,
    val importTagsPort: ImportTagsPort,
    val labelMessageFactory: LabelMessageFactory,
    val authorizationFacade: AuthorizationFacade,
) {
    /**
     * The use cases are plain objects created inside this method, not beans, so callers reach them
     * only through the returned facade. Import and export get the same LabelMessageFactory; the
     * import gets it through a TagsExcelReader built here.
     */
    @Bean
    internal fun tagFacade(): TagFacade = DefaultTagFacade(
        getTagListUseCase = GetTagListUseCase(getTagListPort, authorizationFacade),
        getAvailableTagsUseCase = GetAvailableTagsUseCase(getAvailableTagsPort, authorizationFacade),
        setTagsUseCase = SetTagsUseCase(setTagsPort, getTagListPort, getAvailableTagsPort, authorizationFacade),
        createTagUseCase = CreateTagUseCase(createTagPort, getTagListPort, authorizationFacade),
        updateTagUseCase = UpdateTagUseCase(updateTagPort, getTagListPort, authorizationFacade),
        exportTagListUseCase = ExportTagListUseCase(getTagListPort, labelMessageFactory, authorizationFacade),
        deleteTagUseCase = DeleteTagUseCase(deleteTagPort, getTagListPort, authorizationFacade),
        importTagListUseCase = ImportTagListUseCase(TagsExcelReader(labelMessageFactory), importTagsPort, authorizationFacade),
    )
}
