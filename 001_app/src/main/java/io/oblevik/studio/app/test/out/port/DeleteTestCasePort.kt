/*
 * Outbound contract that performs a test case deletion and returns nothing.
 */
package io.oblevik.studio.app.test.out.port

interface DeleteTestCasePort {
    fun handle(event: DeleteTestCaseEvent)
}
