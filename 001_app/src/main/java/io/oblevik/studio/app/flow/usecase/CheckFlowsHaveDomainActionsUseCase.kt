/*
 * Answers whether at least one requested flow has a configured domain action. Access for every
 * code is checked under the query's profile first, and each flow body is then loaded and tested in
 * turn.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.flow.dto.CheckFlowsHaveDomainActionsQuery
import io.oblevik.studio.app.flow.out.port.GetFlowEvent
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.flow.usecase.validation.FlowValidation
import io.oblevik.studio.app.security.AuthorizationFacade

/**
 * Tells whether any of the given flows calls a configured domain action.
 */
class CheckFlowsHaveDomainActionsUseCase(
    private val getFlowPort: GetFlowPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<CheckFlowsHaveDomainActionsQuery, Boolean> {

    override fun handle(input: CheckFlowsHaveDomainActionsQuery): Boolean {
        // All codes are checked before any flow body is read, so no flow is fetched until every
        // access check has run.
        input.codes.forEach { authorizationFacade.checkGetFlowAccess(it, input.profileCode) }
        // The any call stops at the first flow that has a configured domain action, and an empty
        // code list gives false.
        return input.codes.any {
            FlowValidation.hasConfiguredDomainAction(getFlowPort.handle(GetFlowEvent(it, input.profileCode)).body)
        }
    }
}
