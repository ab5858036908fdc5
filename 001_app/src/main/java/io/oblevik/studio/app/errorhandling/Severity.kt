/*
 * Three severity levels for messages; validation errors have their own level.
 */
package io.oblevik.studio.app.errorhandling

enum class Severity {
    ERROR,
    INFO,
    VALIDATION_ERROR,
}
