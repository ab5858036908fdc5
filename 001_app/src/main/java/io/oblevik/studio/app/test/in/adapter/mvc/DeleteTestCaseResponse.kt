/*
 * Web-layer response that mirrors a deletion result. `from` copies the result's status, which is
 * the only field either class holds.
 */
package io.oblevik.studio.app.test.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.test.dto.DeleteTestCaseResult

data class DeleteTestCaseResponse(
        val status: Status
){
    companion object {
        internal fun from(result: DeleteTestCaseResult): DeleteTestCaseResponse {
            with(result){
                return DeleteTestCaseResponse(status)
            }
        }
    }
}
