/*
 * Outbound port that stores a new package from the event and returns nothing to the caller.
 */
package io.oblevik.studio.app.testpackage.out.port

interface CreateTestCasePackagePort {

    fun handle(event: CreateTestCasePackageEvent)
}
