package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * The query is ignored, so the test case package grant reads nothing from it.
 */
object UpdateTestCasePackageGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override operator fun invoke(query: GetAccessInfoQuery) {
        // this grant takes no input value
    }

}
