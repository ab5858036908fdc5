/*
 * Exposes two POST endpoints under access-info that turn JSON request bodies into queries, pass
 * them to the security facade and map its answers back into response objects. Spring registers the
 * controller only when the prod profile is active, or when test and secured are both active. The
 * second endpoint also takes a profile code from the query string and logs the request before
 * querying.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.security.usecase.SecurityFacade
import org.springframework.context.annotation.Profile
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("access-info")
@Profile("prod", "test & secured")
class AccessInfoController(
    private val securityFacade: SecurityFacade,
) : AccessInfoRestApi {

    @PostMapping(produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getAccessInfo(@RequestBody request: GetAccessInfoRequest): GetAccessInfoResponse {
        val query = request.toQuery()
        val accessInfo = securityFacade.getAccessInfo(query)
        return GetAccessInfoResponse.from(accessInfo)
    }

    @PostMapping(
        value = ["domain/configuration/collection"],
        consumes = [MediaType.APPLICATION_JSON_VALUE],
        produces = [MediaType.APPLICATION_JSON_VALUE]
    )
    override fun getDomainConfigurationCollectionAccessInfo(
        @RequestBody request: GetDomainConfigurationCollectionAccessInfoRequest,
        @RequestParam profileCode: String,
    ): GetDomainConfigurationCollectionAccessInfoResponse {
        RequestLogger.logRequest(logger, "$request profileCode=$profileCode")
        // The profile code is merged into the query together with the body, so the facade receives
        // both.
        val query = request.toQuery(profileCode)
        val domainConfigurationCollectionAccessInfo = securityFacade.getDomainConfigurationCollectionAccessInfo(query)
        return GetDomainConfigurationCollectionAccessInfoResponse.from(domainConfigurationCollectionAccessInfo)
    }

    private companion object {
        private val logger = KotlinLogging.logger { }
    }
}
