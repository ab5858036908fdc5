/*
 * Singleton rule for creating a license, granted through the SYSTEM_CONFIG_ACCESS right alone,
 * with no profile check.
 */
package io.oblevik.studio.app.security

object CreateLicenseAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasRight("SYSTEM_CONFIG_ACCESS")
            }

}
