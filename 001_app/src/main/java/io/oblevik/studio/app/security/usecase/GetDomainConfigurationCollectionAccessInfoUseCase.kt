/*
 * Returns, for every collection found under a path, the access rights the given profile has on
 * each of the collection's elements. The caller's permission for this query is checked first.
 * Collection details then come from the port, and each element is resolved to its flags through
 * the authorization facade.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult.CollectionAccessInfo
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult.ElementAccessInfo

class GetDomainConfigurationCollectionAccessInfoUseCase(
    private val getDomainConfigurationCollectionDetailsPort: GetDomainConfigurationCollectionDetailsPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<GetDomainConfigurationCollectionAccessInfoQuery, GetDomainConfigurationCollectionAccessInfoResult> {

    override fun handle(input: GetDomainConfigurationCollectionAccessInfoQuery): GetDomainConfigurationCollectionAccessInfoResult {
        // This check runs before the port is called, so collection details are fetched only after
        // it returns.
        authorizationFacade.checkGetDomainConfigurationCollectionAccessInfoAccess(input.profileCode)

        // There is one CollectionAccessInfo per collection returned by the port, and the port's
        // order of collections and elements is kept.
        return GetDomainConfigurationCollectionAccessInfoResult(
            getDomainConfigurationCollectionDetailsPort
                .handle(GetDomainConfigurationCollectionDetailsEvent(input.path, input.profileCode))
                .collections.map { collection ->
                    CollectionAccessInfo(collection.code, collection.elements.map {
                        // The facade is called once per element, so a collection with 10 elements
                        // costs 10 access lookups.
                        createElementAccessInfo(it.path, it.code, input.profileCode)
                    })
                }
        )
    }

    private fun createElementAccessInfo(path: String, code: String, profileCode: String): ElementAccessInfo {
        // The five flags (read, write, updateHeader, delete, clone) are copied unchanged next to
        // the element's path and code.
        authorizationFacade.getDomainConfigurationElementAccess(path, profileCode).let {
            return ElementAccessInfo(
                path,
                code,
                it.read,
                it.write,
                it.updateHeader,
                it.delete,
                it.clone
            )
        }
    }

}
