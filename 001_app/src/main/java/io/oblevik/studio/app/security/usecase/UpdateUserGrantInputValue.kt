package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * The query is ignored, so the user grant reads nothing from it.
 */
object UpdateUserGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {
        // this grant takes no input value
    }

}
