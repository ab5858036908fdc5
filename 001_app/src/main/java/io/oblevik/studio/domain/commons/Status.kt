/*
 * Commit status; COMMITTED is its only value.
 */
package io.oblevik.studio.domain.commons

enum class Status {
    COMMITTED,
}
