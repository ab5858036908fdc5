/*
 * Decides access to domain configuration element details by joining, through service.AND, the
 * profile read right for profileCode with the element access-tag read right over the given ids.
 */
package io.oblevik.studio.app.security

internal class CheckGetDomainConfigurationElementDetailsAccess(
    private val profileCode: String,
    private val ids: Set<Int>
) : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.AND(
        service.hasProfileReadRight(profileCode),
        service.hasDomainConfigurationElementsAccessTagReadRight(ids),
    )
}
