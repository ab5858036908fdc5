/*
 * Adds nothing to the use cases: each method returns what its use case returns and lets its
 * exceptions through. There is no mapping, caching or checking here, so behaviour changes belong
 * in the use cases.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.tag.dto.CreateTagCommand
import io.oblevik.studio.app.tag.dto.CreateTagResult
import io.oblevik.studio.app.tag.dto.DeleteTagCommand
import io.oblevik.studio.app.tag.dto.DeleteTagResult
import io.oblevik.studio.app.tag.dto.ExportTagListCommand
import io.oblevik.studio.app.tag.dto.ExportTagListResult
import io.oblevik.studio.app.tag.dto.GetAvailableTagsQuery
import io.oblevik.studio.app.tag.dto.GetAvailableTagsResult
import io.oblevik.studio.app.tag.dto.GetTagListQuery
import io.oblevik.studio.app.tag.dto.GetTagListResult
import io.oblevik.studio.app.tag.dto.ImportTagListCommand
import io.oblevik.studio.app.tag.dto.ImportTagListResult
import io.oblevik.studio.app.tag.dto.SetTagsCommand
import io.oblevik.studio.app.tag.dto.SetTagsResult
import io.oblevik.studio.app.tag.dto.UpdateTagCommand
import io.oblevik.studio.app.tag.dto.UpdateTagResult
import io.oblevik.studio.app.tag.`in`.usecase.TagFacade

/**
 * Passes each call to its use case, which does its own access check.
 */
class DefaultTagFacade(
    private val getTagListUseCase: GetTagListUseCase,
    private val getAvailableTagsUseCase: GetAvailableTagsUseCase,
    private val setTagsUseCase: SetTagsUseCase,
    private val createTagUseCase: CreateTagUseCase,
    private val updateTagUseCase: UpdateTagUseCase,
    private val exportTagListUseCase: ExportTagListUseCase,
    private val deleteTagUseCase: DeleteTagUseCase,
    private val importTagListUseCase: ImportTagListUseCase,
) : TagFacade {
    /**
     * checkUsages is passed on as given; true adds a query over head flow versions.
     */
    override fun getTagList(query: GetTagListQuery): GetTagListResult = getTagListUseCase.handle(query)

    /**
     * Returns names only, already filtered by the user's tag rights and sorted.
     */
    override fun getAvailableTags(query: GetAvailableTagsQuery): GetAvailableTagsResult = getAvailableTagsUseCase.handle(query)

    /**
     * Rejects unknown and unavailable tags after the per-element access check.
     */
    override fun setTags(command: SetTagsCommand): SetTagsResult = setTagsUseCase.handle(command)

    /**
     * A taken name fails with TAG_ALREADY_EXISTS.
     */
    override fun createTag(command: CreateTagCommand): CreateTagResult = createTagUseCase.handle(command)

    override fun updateTag(command: UpdateTagCommand): UpdateTagResult = updateTagUseCase.handle(command)

    /**
     * Exports every stored tag, without usage counts.
     */
    override fun exportTagList(command: ExportTagListCommand): ExportTagListResult = exportTagListUseCase.handle(command)

    /**
     * Fails when the tag is unknown or carried by a head flow version.
     */
    override fun deleteTag(command: DeleteTagCommand): DeleteTagResult = deleteTagUseCase.handle(command)

    /**
     * Only adds tags or changes flags; tags absent from the file are kept.
     */
    override fun importTagList(command: ImportTagListCommand): ImportTagListResult = importTagListUseCase.handle(command)
}
