/*
 * Implements SecurityFacade by passing each query unchanged to its use case, access info to
 * GetAccessInfoUseCase and collection access info to
 * GetDomainConfigurationCollectionAccessInfoUseCase, and returning their results as they are.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoQuery

class DefaultSecurityFacade(
    private val getAccessInfoUseCase: GetAccessInfoUseCase,
    private val getDomainConfigurationCollectionAccessInfoUseCase: GetDomainConfigurationCollectionAccessInfoUseCase,
) : SecurityFacade {

    override fun getAccessInfo(query: GetAccessInfoQuery) = getAccessInfoUseCase.handle(query)

    override fun getDomainConfigurationCollectionAccessInfo(query: GetDomainConfigurationCollectionAccessInfoQuery) =
        getDomainConfigurationCollectionAccessInfoUseCase.handle(query)
}
