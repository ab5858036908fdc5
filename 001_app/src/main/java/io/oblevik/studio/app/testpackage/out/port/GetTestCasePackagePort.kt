/*
 * Outbound port that returns one package for a lookup event. The return type is non-null, so it
 * cannot report a missing package by returning null.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.domain.test.TestCasePackage

interface GetTestCasePackagePort {

    fun handle(event: GetTestCasePackageEvent): TestCasePackage
}
