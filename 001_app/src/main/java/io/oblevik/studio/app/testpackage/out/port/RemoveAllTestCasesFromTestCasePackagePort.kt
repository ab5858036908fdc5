/*
 * The outbound call the removal use case makes with its event; it returns nothing.
 */
package io.oblevik.studio.app.testpackage.out.port

interface RemoveAllTestCasesFromTestCasePackagePort {

  fun handle(event: RemoveAllTestCasesFromTestCasePackageEvent)
}
