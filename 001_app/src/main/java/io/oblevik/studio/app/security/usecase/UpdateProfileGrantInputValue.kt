package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * No field of the query is read, so every query gives the same result.
 */
object UpdateProfileGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {
        // this grant takes no input value
    }

}
