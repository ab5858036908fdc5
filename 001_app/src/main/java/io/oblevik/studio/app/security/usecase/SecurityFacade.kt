/*
 * Declares two access-information lookups as an interface, each taking one query object and
 * returning its own paired result type, so any implementation decides how access is worked out.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetAccessInfoResult
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoResult

interface SecurityFacade {
    fun getAccessInfo(query: GetAccessInfoQuery): GetAccessInfoResult
    fun getDomainConfigurationCollectionAccessInfo(query: GetDomainConfigurationCollectionAccessInfoQuery): GetDomainConfigurationCollectionAccessInfoResult
}
