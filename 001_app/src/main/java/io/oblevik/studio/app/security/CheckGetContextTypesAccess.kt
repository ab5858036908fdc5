/*
 * Decides access to context types from the service's any-parametrization read right alone, with no
 * further input.
 */
package io.oblevik.studio.app.security

internal object CheckGetContextTypesAccess : (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(service: AuthorizationService) = service.hasAnyParametrizationReadRight()
}
