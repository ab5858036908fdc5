/*
 * Writes one tag set onto a group of elements through SetTagsPort, after two gates in a fixed
 * order: AuthorizationFacade's check for the element type, codes and profile, then validate. A
 * caller who fails the access check gets that error even when the tags are also invalid.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.SetTagsCommand
import io.oblevik.studio.app.tag.dto.SetTagsResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsEvent
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort
import io.oblevik.studio.app.tag.out.port.GetTagListPort
import io.oblevik.studio.app.tag.out.port.SetTagsEvent
import io.oblevik.studio.app.tag.out.port.SetTagsPort

class SetTagsUseCase(
    private val setTagsPort: SetTagsPort,
    private val getTagListPort: GetTagListPort,
    private val getAvailableTagsPort: GetAvailableTagsPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<SetTagsCommand, SetTagsResult> {

    /**
     * Every tag must exist and be available to the user; each element gets the same tag set.
     */
    override fun handle(input: SetTagsCommand): SetTagsResult {
        authorizationFacade.checkSetTagsAccess(input.type, input.codes, input.profileCode)
        validate(input.tags)
        // The type maps by constant name through valueOf, which throws IllegalArgumentException
        // for any ElementType name that SetTagsEvent.Type has no constant for. A null
        // setTagsInAllVersions counts as false. An empty tag set passes validate and gives every
        // element an empty set.
        setTagsPort.handle(
            SetTagsEvent(
                SetTagsEvent.Type.valueOf(input.type.name),
                input.setTagsInAllVersions ?: false,
                input.profileCode,
                input.codes.map { SetTagsEvent.SetTagElement(it, input.tags) }
            )
        )
        return SetTagsResult.SUCCESS
    }

    private fun validate(tags: Set<String>) {
        val existing = getTagListPort.handle(GetTagListEvent()).map { it.tag.name }.toSet()
        // Existence is checked before availability, so TAG_NOT_FOUND names only the first unknown
        // tag in set order.
        tags.firstOrNull { it !in existing }?.let { throw TagNotFoundStudioException(it) }
        val available = getAvailableTagsPort.handle(GetAvailableTagsEvent()).map { it.name }.toSet()
        // The set difference reports every unauthorized tag at once; e.g. tags {A, B, C} with
        // available {A} gives "B, C".
        val unauthorized = tags - available
        if (unauthorized.isNotEmpty()) {
            throw StudioException(
                "Unauthorized usage of tags: $unauthorized",
                MessageCode.UNAUTHORIZED_TAGS_USAGE,
                arrayOf(unauthorized.joinToString(", "))
            )
        }
    }
}
