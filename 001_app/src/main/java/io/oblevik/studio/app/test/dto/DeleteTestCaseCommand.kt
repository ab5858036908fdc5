/*
 * Command naming a test case to delete; it converts itself into the port event.
 */
package io.oblevik.studio.app.test.dto

import io.oblevik.studio.app.test.out.port.DeleteTestCaseEvent

data class DeleteTestCaseCommand(
        val name: String
) {
    internal fun toEvent() = DeleteTestCaseEvent(name)
}
