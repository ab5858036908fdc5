/*
 * Swagger-documented contract for the two access-info queries about the current user, grouped
 * under the security tag.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.SwaggerTags
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag

@Tag(name = SwaggerTags.SECURITY)
interface AccessInfoRestApi {

    @Operation(summary = "Returns which use cases and tags the current user may access")
    fun getAccessInfo(request: GetAccessInfoRequest): GetAccessInfoResponse

    /**
     * The profile code arrives as its own argument, not in the request, and the request's toQuery
     * joins the two.
     */
    @Operation(summary = "Returns the access of the current user to the elements of a domain configuration collection")
    fun getDomainConfigurationCollectionAccessInfo(
        request: GetDomainConfigurationCollectionAccessInfoRequest,
        profileCode: String,
    ): GetDomainConfigurationCollectionAccessInfoResponse
}
