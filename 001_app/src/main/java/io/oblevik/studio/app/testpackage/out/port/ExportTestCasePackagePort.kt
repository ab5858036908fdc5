/*
 * Outbound port that renders an export event into the raw bytes of the exported package.
 */
package io.oblevik.studio.app.testpackage.out.port

interface ExportTestCasePackagePort {

    fun handle(event: ExportTestCasePackageEvent): ByteArray
}
