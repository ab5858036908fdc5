/*
 * Message severities; with ERROR as the only value, any non-empty result is an error.
 */
package io.oblevik.studio.app.validation

enum class ValidationStatus {
    ERROR,
}
