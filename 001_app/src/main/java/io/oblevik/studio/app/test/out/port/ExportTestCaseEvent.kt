/*
 * Carries everything an export needs: the tolerance, the named test case, one result per element
 * code, and the old flag.
 */
package io.oblevik.studio.app.test.out.port

import io.oblevik.studio.domain.test.NamedTestCase
import io.oblevik.studio.domain.test.vo.ComputedResult
import io.oblevik.studio.domain.test.vo.ResultType
import io.oblevik.studio.domain.test.vo.Tolerance

data class ExportTestCaseEvent(
    val tolerance: Tolerance,
    val testCase: NamedTestCase,
    val elementResults: List<ElementResult>,
    val old: Boolean
) {
    /**
     * The computedResult is nullable, so an element can be exported without a computed value.
     */
    data class ElementResult(
        val code: String,
        val resultType: ResultType,
        val computedResult: ComputedResult?
    )
}
