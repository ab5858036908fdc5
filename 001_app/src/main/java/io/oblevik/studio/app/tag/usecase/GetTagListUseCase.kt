/*
 * Lists every stored tag after the get-tags access check. It passes checkUsages on to the port and
 * copies each element's name, flag and count into the result, keeping the port's name order.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.tag.dto.GetTagListQuery
import io.oblevik.studio.app.tag.dto.GetTagListResult
import io.oblevik.studio.app.tag.out.GetTagListEvent
import io.oblevik.studio.app.tag.out.port.GetTagListPort

class GetTagListUseCase(
    private val getTagListPort: GetTagListPort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<GetTagListQuery, GetTagListResult> {

    override fun handle(input: GetTagListQuery): GetTagListResult {
        authorizationFacade.checkGetTagsAccess()
        return GetTagListResult(
            getTagListPort.handle(GetTagListEvent(input.checkUsages))
                .map { GetTagListResult.Tag(it.tag.name, it.tag.accessControl, it.usages) }
        )
    }
}
