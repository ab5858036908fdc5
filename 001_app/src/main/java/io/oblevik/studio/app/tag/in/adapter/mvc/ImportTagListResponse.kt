/*
 * Response body for a tag import; from copies the status of an ImportTagListResult.
 */
package io.oblevik.studio.app.tag.`in`.adapter.mvc

import io.oblevik.studio.app.common.Status
import io.oblevik.studio.app.tag.dto.ImportTagListResult

data class ImportTagListResponse(val status: Status) {
    companion object {
        fun from(result: ImportTagListResult) = ImportTagListResponse(result.status)
    }
}
