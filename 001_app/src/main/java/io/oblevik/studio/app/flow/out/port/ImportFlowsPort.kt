/*
 * Outbound port that performs an import and reports its outcome.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.app.flow.dto.ImportFlowsResult

interface ImportFlowsPort {
    fun handle(event: ImportFlowsEvent): ImportFlowsResult
}
