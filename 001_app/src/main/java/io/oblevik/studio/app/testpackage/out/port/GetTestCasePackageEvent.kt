/*
 * Outbound lookup event that names one package and carries an optional profile code. The from
 * function copies both unchanged from the query.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageQuery

class GetTestCasePackageEvent(
    val name: String,
    val profileCode: String?
) {
    companion object {
        fun from(query: GetTestCasePackageQuery): GetTestCasePackageEvent {
            return GetTestCasePackageEvent(
                name = query.name,
                profileCode = query.profileCode
            )
        }
    }
}
