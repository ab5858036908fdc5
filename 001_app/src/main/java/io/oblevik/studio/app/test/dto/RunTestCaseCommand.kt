/*
 * Run input: elements, arguments, delimiter and an optional profile code, with no test case name.
 */
package io.oblevik.studio.app.test.dto

import io.oblevik.studio.domain.test.vo.ColumnDelimiter

class RunTestCaseCommand(
    val elements: List<TestCaseCommand.Element>,
    val arguments: List<TestCaseCommand.Argument>,
    val columnDelimiter: ColumnDelimiter,
    val profileCode: String?,
)
