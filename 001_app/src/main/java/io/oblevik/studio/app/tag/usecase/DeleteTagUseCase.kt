/*
 * Deletes a tag only when the caller passes the delete access check, the tag exists and no head
 * flow version carries it.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.DeleteTagCommand
import io.oblevik.studio.app.tag.dto.DeleteTagResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.DeleteTagEvent
import io.oblevik.studio.app.tag.out.port.DeleteTagPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort

class DeleteTagUseCase(
    private val deleteTagPort: DeleteTagPort,
    private val getTagListPort: GetTagListPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<DeleteTagCommand, DeleteTagResult> {

    override fun handle(input: DeleteTagCommand): DeleteTagResult {
        authorizationFacade.checkDeleteTagAccess()
        // The list is read with usage counts, so one call answers both existence and use. An
        // unknown name throws TagNotFoundStudioException.
        val tag = getTagListPort.handle(GetTagListEvent(checkUsages = true)).find { it.tag.name == input.name }
            ?: throw TagNotFoundStudioException(input.name)
        // Counting was requested, so usages is set here, and a null would fall back to 0 and allow
        // the delete; e.g. usages 3 throws CANNOT_DELETE_TAG_IF_IS_USED, while usages 0 deletes.
        if ((tag.usages ?: 0) > 0) {
            throw StudioException(
                "Tag with name: ${input.name} is used and cannot be deleted!",
                MessageCode.CANNOT_DELETE_TAG_IF_IS_USED,
                arrayOf(input.name)
            )
        }
        deleteTagPort.handle(DeleteTagEvent(input.name))
        return DeleteTagResult.SUCCESS
    }
}
