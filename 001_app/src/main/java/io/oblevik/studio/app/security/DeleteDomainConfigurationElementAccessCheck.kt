/*
 * Nests three AND calls over one profileCode and one id set. Profile read and write are paired
 * first. Domain configuration element access-tag read is added next, then access-tag write for the
 * same ids.
 */
package io.oblevik.studio.app.security

internal class DeleteDomainConfigurationElementAccessCheck(private val profileCode: String, private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService) =
        check.AND(
            check.AND(
                check.AND(
                    check.hasProfileReadRight(profileCode),
                    check.hasProfileWriteRight(profileCode)
                ),
                check.hasDomainConfigurationElementsAccessTagReadRight(ids),
            ),
            check.hasDomainConfigurationElementsAccessTagWriteRight(ids),
        )

}
