/*
 * Entry point of the tag module, with one method per operation, each taking a command or query DTO
 * and returning a result DTO. DefaultTagFacade implements it by handing each call to its use case,
 * and TagAppConfiguration registers that implementation as the bean. Write operations return a
 * result holding a Status. The shown use cases report rejected input by throwing StudioException,
 * not through that status.
 */
package io.oblevik.studio.app.tag.`in`.usecase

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

interface TagFacade {
    fun getTagList(query: GetTagListQuery): GetTagListResult
    fun getAvailableTags(query: GetAvailableTagsQuery): GetAvailableTagsResult
    fun setTags(command: SetTagsCommand): SetTagsResult
    fun createTag(command: CreateTagCommand): CreateTagResult
    fun updateTag(command: UpdateTagCommand): UpdateTagResult
    fun exportTagList(command: ExportTagListCommand): ExportTagListResult
    fun deleteTag(command: DeleteTagCommand): DeleteTagResult
    fun importTagList(command: ImportTagListCommand): ImportTagListResult
}
