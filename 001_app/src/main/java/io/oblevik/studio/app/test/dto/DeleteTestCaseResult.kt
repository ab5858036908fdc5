/*
 * Result of a test case deletion; SUCCESS is one shared instance.
 */
package io.oblevik.studio.app.test.dto

import io.oblevik.studio.app.common.Status

data class DeleteTestCaseResult(
        val status: Status
) {
    companion object {
        val SUCCESS = DeleteTestCaseResult(Status.SUCCESS)
    }
}
