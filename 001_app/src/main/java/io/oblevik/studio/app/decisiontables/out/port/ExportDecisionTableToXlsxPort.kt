/*
 * Port turning an export event into the decision table's XLSX file.
 */
package io.oblevik.studio.app.decisiontables.out.port

import io.oblevik.studio.domain.decisiontables.DecisionTableXlsx

fun interface ExportDecisionTableToXlsxPort {
    fun handle(event: ExportDecisionTableEvent): DecisionTableXlsx
}
