/*
 * Returns the profiler element straight from hasAnyParametrizationWriteRight, with no read check
 * or AND around it.
 */
package io.oblevik.studio.app.security

internal object ProfilerAccessCheck : (AuthorizationService) -> AuthorizationService.Element {
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.hasAnyParametrizationWriteRight()
    }
}
