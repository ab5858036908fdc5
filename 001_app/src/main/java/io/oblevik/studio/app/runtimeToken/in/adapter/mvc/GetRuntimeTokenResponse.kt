/*
 * Turns a domain RuntimeToken into the JSON body that the token listing endpoint returns, copying
 * its four values unchanged.
 */
package io.oblevik.studio.app.runtimeToken.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerExamples
import io.oblevik.studio.domain.token.RuntimeToken
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

class GetRuntimeTokenResponse(
    val token: String,
    @field:Schema(implementation = String::class, example = SwaggerExamples.DATE_TIME_EXAMPLE) val createDate: LocalDateTime,
    @field:Schema(
        implementation = String::class,
        example = SwaggerExamples.DATE_TIME_EXAMPLE
    ) val expirationDate: LocalDateTime,
    val user: String,
) {
    companion object {
        fun from(runtimeToken: RuntimeToken): GetRuntimeTokenResponse {
            return GetRuntimeTokenResponse(
                runtimeToken.token,
                runtimeToken.createDate,
                runtimeToken.expirationDate,
                runtimeToken.user
            )
        }
    }
}
