package io.oblevik.studio.app.security

/**
 * Unlike domain exports, region export also ANDs in any-parametrization read.
 */
internal class AuthorizationFacadeCheckExportRegionAccess(val profileCode: String): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(check: AuthorizationService): AuthorizationService.Element =
        check.AND(check.hasAnyParametrizationReadRight(),
                check.hasProfileReadRight(profileCode))
}
