/*
 * Response for one evaluated element, pairing its code and expected result with the non-null
 * computed result, messages, result type, evaluation time and status.
 */
package io.oblevik.studio.app.test.`in`.adapter.mvc

import io.oblevik.studio.domain.test.vo.ComputedResult
import io.oblevik.studio.domain.test.vo.ElementResult
import io.oblevik.studio.domain.test.vo.Message
import io.oblevik.studio.domain.test.vo.ResultType

data class ElementResultResponse(
    val code: String,
    val messages: List<Message>,
    val resultType: ResultType,
    val expectedResult: String,
    val computedResult: ComputedResult,
    val evaluationTime: Long,
    val status: ElementResult.Status,
)
