/*
 * Outcome labels for import results, declared INFO, SKIP, WARNING, ERROR.
 */
package io.oblevik.studio.app.common

enum class ImportStatus {
  INFO,
  SKIP,
  WARNING,
  ERROR,
}
