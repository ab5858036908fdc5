/*
 * Renames a tag or changes its access-control flag. It checks the caller's right, reads every tag
 * with its usage count through GetTagListPort, then writes through UpdateTagPort, addressing the
 * stored tag by its old name.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.UpdateTagCommand
import io.oblevik.studio.app.tag.dto.UpdateTagResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.Tag
import io.oblevik.studio.app.tag.out.port.UpdateTagEvent
import io.oblevik.studio.app.tag.out.port.UpdateTagPort

class UpdateTagUseCase(
    private val updateTagPort: UpdateTagPort,
    private val getTagListPort: GetTagListPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<UpdateTagCommand, UpdateTagResult> {

    /**
     * Elements refer to a tag by its name, so a tag in use may change its access-control flag but
     * not its name.
     */
    override fun handle(input: UpdateTagCommand): UpdateTagResult {
        authorizationFacade.checkUpdateTagAccess()
        // Usage counts are requested here because the rename check below reads them.
        val tags = getTagListPort.handle(GetTagListEvent(checkUsages = true))
        val current = tags.find { it.tag.name == input.name } ?: throw TagNotFoundStudioException(input.name)
        // Keeping the same name skips both checks, so a tag in use can still switch its flag.
        if (input.newName != input.name) {
            if (tags.any { it.tag.name == input.newName }) throw tagAlreadyExists(input.newName)
            // A null count is treated as zero, so such a tag may be renamed; a count of 3 blocks
            // the rename.
            if ((current.usages ?: 0) > 0) {
                throw StudioException(
                    "Tag with name: ${input.name} is used and cannot be renamed!",
                    MessageCode.CANNOT_UPDATE_TAG_IF_IS_USED,
                    arrayOf(input.name)
                )
            }
        }
        updateTagPort.handle(UpdateTagEvent(input.name, Tag(input.newName, input.accessControl)))
        return UpdateTagResult.SUCCESS
    }
}
