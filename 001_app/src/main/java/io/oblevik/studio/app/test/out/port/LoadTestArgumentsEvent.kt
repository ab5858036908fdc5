/*
 * Turns a load-arguments query into an outbound event that lists the query's elements in the same
 * order.
 */
package io.oblevik.studio.app.test.out.port

import io.oblevik.studio.app.test.dto.LoadTestArgumentsQuery
import io.oblevik.studio.domain.test.vo.Element
import io.oblevik.studio.domain.test.vo.ExpectedResult

class LoadTestArgumentsEvent(
    val elements: List<Element>
) {
    companion object {
        fun from(input: LoadTestArgumentsQuery): LoadTestArgumentsEvent =
            LoadTestArgumentsEvent(
                input.elements.map {
                    // Only each element's code and type are kept. Every element gets
                    // ExpectedResult.EMPTY, so the event never carries expected values.
                    Element(it.code, it.type, ExpectedResult.EMPTY)
                }
            )
    }
}
