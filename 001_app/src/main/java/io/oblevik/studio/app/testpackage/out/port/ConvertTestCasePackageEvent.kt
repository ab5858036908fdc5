/*
 * Pairs the input stream to convert with an optional profile code that may be null.
 */
package io.oblevik.studio.app.testpackage.out.port

import java.io.InputStream

data class ConvertTestCasePackageEvent(
    val input: InputStream,
    val profileCode: String?
)
