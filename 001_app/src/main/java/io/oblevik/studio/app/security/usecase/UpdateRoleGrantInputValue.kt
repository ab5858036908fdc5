package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * The role grant ignores the query entirely, so any query gives the same result.
 */
object UpdateRoleGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {
        // this grant takes no input value
    }

}
