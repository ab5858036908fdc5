/*
 * Outbound port that deletes the package named in the event and returns nothing.
 */
package io.oblevik.studio.app.testpackage.out.port

interface DeleteTestCasePackagePort {

    fun handle(event: DeleteTestCasePackageEvent)
}
