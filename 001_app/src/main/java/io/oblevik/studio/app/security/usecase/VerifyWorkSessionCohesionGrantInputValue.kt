/*
 * Unlike the string-based grants, returns the query's nullable integer work session id as its
 * input.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object VerifyWorkSessionCohesionGrantInputValue : (GetAccessInfoQuery) -> Int? {
    override operator fun invoke(query: GetAccessInfoQuery): Int? {
        return query.workSessionId
    }
}
