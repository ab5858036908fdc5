/*
 * Rule for cloning domain configuration elements: read and write rights on the profile, plus read
 * and write access-tag rights over the element ids.
 */
package io.oblevik.studio.app.security

/**
 * The same ids set goes to both access-tag checks, so every listed element is tested for read and
 * for write.
 */
class CloneDomainConfigurationElementAccessCheck(private val profileCode: String, private val ids: Set<Int>): (AuthorizationService) -> AuthorizationService.Element {

    override fun invoke(authorizationService: AuthorizationService): AuthorizationService.Element =
            with(authorizationService) {
                hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode) AND hasDomainConfigurationElementsAccessTagReadRight(ids) AND hasDomainConfigurationElementsAccessTagWriteRight(ids)
            }

}
