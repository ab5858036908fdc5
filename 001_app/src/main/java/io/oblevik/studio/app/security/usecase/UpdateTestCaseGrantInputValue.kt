package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * The query is ignored, so the test case grant uses no query field.
 */
object UpdateTestCaseGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {
        // this grant takes no input value
    }

}
