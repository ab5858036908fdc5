/*
 * Maps Excel column indexes 0 to 3 to header keys for code, tags, region and description.
 */
package io.oblevik.studio.app.flow.`in`.adapter.mvc

object FlowConstants {
    object Excel {
        val HEADERS = mapOf(
            0 to "flow.excel.code",
            1 to "flow.excel.tags",
            2 to "flow.excel.region",
            3 to "flow.excel.description",
        )
    }
}
