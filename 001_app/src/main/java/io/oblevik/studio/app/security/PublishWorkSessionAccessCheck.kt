/*
 * Builds the element for publishing a work session from a session id, a set of profile codes and a
 * user name. Three nested AND calls first join element-tag read and write on the session id, then
 * add profile write on the code set.
 */
package io.oblevik.studio.app.security

internal class PublishWorkSessionAccessCheck(
    private val workSessionId: Int,
    private val profileCodes: Set<String>,
    private val userName: String,
) : (AuthorizationService) -> AuthorizationService.Element {
    /**
     * The outermost AND adds an OR of hasRight on SESSION_WRITE_ALL and isOwner on the user name
     * to the nested checks.
     */
    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element {
        return authorizationService.AND(
            authorizationService.AND(
                authorizationService.AND(
                    authorizationService.hasWorkSessionElementsAccessTagReadRight(workSessionId),
                    authorizationService.hasWorkSessionElementsAccessTagWriteRight(workSessionId),
                ),
                authorizationService.hasProfilesWriteRight(profileCodes),
            ),
            authorizationService.OR(
                authorizationService.hasRight("SESSION_WRITE_ALL"),
                authorizationService.isOwner(userName),
            ),
        )
    }
}
