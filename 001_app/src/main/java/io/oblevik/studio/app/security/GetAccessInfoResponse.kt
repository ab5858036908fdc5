/*
 * Carries a GetAccessInfoResult's usecase flags and per-tag rights into a response; from passes
 * both maps through as they are.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.dto.GetAccessInfoResult

data class GetAccessInfoResponse(
    val usecases: Map<String, Boolean>,
    val tags: Map<String, List<GetAccessInfoResult.TagRight>>,
) {
    companion object {
        fun from(result: GetAccessInfoResult) = GetAccessInfoResponse(result.usecases, result.tags)
    }
}
