/*
 * Singleton function that hands back the query's profileCode as it is, typed as a nullable String.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object DeleteContextTypeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(input: GetAccessInfoQuery) = input.profileCode
}
