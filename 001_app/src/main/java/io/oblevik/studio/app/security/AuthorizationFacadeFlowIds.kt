package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.GetFlowsEvent

private class AuthorizationFacadeFlowIds(
    private val profileCode: String,
    private val facade: AuthorizationFacade,
    private val codes: Set<String>
) : () -> Set<Int> {

    /**
     * Works like the decision table lookup: codes not found among the profile's flows are skipped.
     */
    override fun invoke(): Set<Int> =
        facade.getFlowsPort.handle(GetFlowsEvent(profileCode)).asSequence()
            .filter { codes.contains(it.code) }
            .map { it.id }
            .toSet()
}
