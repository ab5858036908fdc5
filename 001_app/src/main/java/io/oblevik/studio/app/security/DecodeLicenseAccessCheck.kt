/*
 * Builds an element from the single "SYSTEM_CONFIG_ACCESS" right; this singleton takes no ids or
 * profile.
 */
package io.oblevik.studio.app.security

internal object DecodeLicenseAccessCheck: (AuthorizationService) -> AuthorizationService.Element {

    override operator fun invoke(check: AuthorizationService): AuthorizationService.Element {
        return check.hasRight("SYSTEM_CONFIG_ACCESS")
    }

}
