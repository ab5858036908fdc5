package io.oblevik.studio.app.security

import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreeEvent

private class AuthorizationFacadeAllDomainConfigurationElementIds(
    private val profileCode: String,
    private val facade: AuthorizationFacade
) : () -> Set<Int> {

    override fun invoke(): Set<Int> {
        // Every call loads the whole profile tree again, so the result always reflects current
        // data.
        val tree = facade.getDomainConfigurationTreePort.handle(GetDomainConfigurationTreeEvent(profileCode))
        return facade.collectElementIds(tree.nodes)
    }
}
