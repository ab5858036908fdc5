/*
 * Filter order constants, as offsets above Int.MIN_VALUE; security comes lowest.
 */
package io.oblevik.studio.app.common

object FilterPrecedence {
  private const val BASE = Int.MIN_VALUE

  const val REQUEST_LOGGING_FILTER = BASE + 150
  const val SECURITY_CONFIGURATION = BASE + 101
  const val TEST_SECURITY_CONFIGURATION = BASE + 110
}
