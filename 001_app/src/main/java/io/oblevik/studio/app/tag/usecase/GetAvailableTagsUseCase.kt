/*
 * Returns the names of the tags the caller may assign, after the get-available-tags access check.
 * The port does the rights filtering and the ordering; this use case only drops the access-control
 * flag.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.GetAvailableTagsQuery
import io.oblevik.studio.app.tag.dto.GetAvailableTagsResult
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsEvent
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort

class GetAvailableTagsUseCase(
    private val getAvailableTagsPort: GetAvailableTagsPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<GetAvailableTagsQuery, GetAvailableTagsResult> {

    override fun handle(input: GetAvailableTagsQuery): GetAvailableTagsResult {
        authorizationFacade.checkGetAvailableTagsAccess()
        return GetAvailableTagsResult(getAvailableTagsPort.handle(GetAvailableTagsEvent()).map { it.name })
    }
}
