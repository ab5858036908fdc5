/*
 * Result status enum whose only declared value is SUCCESS.
 */
package io.oblevik.studio.app.common

enum class Status {
  SUCCESS,
}
