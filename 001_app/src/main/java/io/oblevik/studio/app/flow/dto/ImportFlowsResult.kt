/*
 * Lists import outcomes, each pairing a nullable flow code with its status.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.common.ImportStatus

data class ImportFlowsResult(val report: List<ImportFlowResult>) {
    data class ImportFlowResult(val code: String?, val status: ImportStatus)
}
