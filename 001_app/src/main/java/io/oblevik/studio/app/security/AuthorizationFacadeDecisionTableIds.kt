package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.GetDecisionTablesEvent

private class AuthorizationFacadeDecisionTableIds(
    private val profileCode: String,
    private val facade: AuthorizationFacade,
    private val codes: Set<String>
) : () -> Set<Int> {

    /**
     * Codes absent from the profile are dropped without error, so empty codes give an empty set.
     */
    override fun invoke(): Set<Int> =
        facade.getDecisionTablesPort.handle(GetDecisionTablesEvent(profileCode)).asSequence()
            .filter { codes.contains(it.code) }
            .map { it.id }
            .toSet()
}
