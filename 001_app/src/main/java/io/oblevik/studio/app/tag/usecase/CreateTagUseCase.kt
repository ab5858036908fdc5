/*
 * Creates a tag once the caller passes the create-tag access check and no stored tag has the same
 * name. The name check reads the whole tag list without usage counts and compares names exactly,
 * so names that differ only in case count as different. A taken name throws the exception built by
 * tagAlreadyExists.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.CreateTagCommand
import io.oblevik.studio.app.tag.dto.CreateTagResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.CreateTagEvent
import io.oblevik.studio.app.tag.out.port.CreateTagPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.Tag

class CreateTagUseCase(
    private val createTagPort: CreateTagPort,
    private val getTagListPort: GetTagListPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<CreateTagCommand, CreateTagResult> {

    override fun handle(input: CreateTagCommand): CreateTagResult {
        authorizationFacade.checkCreateTagAccess()
        if (getTagListPort.handle(GetTagListEvent()).any { it.tag.name == input.name }) {
            throw tagAlreadyExists(input.name)
        }
        createTagPort.handle(CreateTagEvent(Tag(input.name, input.accessControl)))
        return CreateTagResult.SUCCESS
    }
}

/**
 * Puts the name into the message and passes it as the single argument of TAG_ALREADY_EXISTS.
 */
internal fun tagAlreadyExists(name: String) =
    StudioException("Tag with name: $name already exists!", MessageCode.TAG_ALREADY_EXISTS, arrayOf(name))
