/*
 * Bundles a test case with its tolerance and an optional profile code for a run.
 */
package io.oblevik.studio.app.test.out.port

import io.oblevik.studio.domain.test.TestCase
import io.oblevik.studio.domain.test.vo.Tolerance

class RunTestCaseEvent(
    val tolerance: Tolerance,
    val testCase: TestCase,
    val profileCode: String?
)
