/*
 * Pairs an Apache POI workbook with errors; FlowsZipCreator drops the flows named there.
 */
package io.oblevik.studio.app.flow.usecase.export

import org.apache.poi.ss.usermodel.Workbook

data class FlowExcelReport(
    val workbook: Workbook,
    val errors: List<ExportFlowError>
)
