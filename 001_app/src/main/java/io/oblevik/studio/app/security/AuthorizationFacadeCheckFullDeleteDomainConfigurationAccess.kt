package io.oblevik.studio.app.security

internal class AuthorizationFacadeCheckFullDeleteDomainConfigurationAccess(val profileCode: String, val ids: Set<Int>):
    (AuthorizationService) -> AuthorizationService.Element {

    /**
     * Nested AND over four checks: profile read and write, then tag read and write for ids.
     */
    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.AND(check.AND(check.hasProfileReadRight(profileCode),
                check.hasProfileWriteRight(profileCode)),
                check.hasDomainConfigurationElementsAccessTagReadRight(ids)),
                check.hasDomainConfigurationElementsAccessTagWriteRight(ids))
}
