/*
 * Outbound port that converts the stream carried by the event and returns the conversion result
 * directly.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.ConvertTestCasePackageResult

interface ConvertTestCasePackagePort {
    fun handle(event: ConvertTestCasePackageEvent): ConvertTestCasePackageResult
}
