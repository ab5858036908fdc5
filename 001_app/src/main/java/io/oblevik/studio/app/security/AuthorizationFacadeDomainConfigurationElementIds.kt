package io.oblevik.studio.app.security

import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementEvent

private class AuthorizationFacadeDomainConfigurationElementIds(
    private val paths: Set<String>,
    private val facade: AuthorizationFacade,
    private val profileCode: String
) : () -> Set<Int> {

    /**
     * Makes one port call per path, and skips paths that resolve to no element or to an element
     * without an id.
     */
    override fun invoke(): Set<Int> =
        paths.asSequence()
            .map { facade.getDomainConfigurationElementPort.handle(GetDomainConfigurationElementEvent(it, profileCode)) }
            .mapNotNull { it.domainElement }
            .mapNotNull { it.id }
            .toSet()
}
