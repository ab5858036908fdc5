/*
 * Pairs an amount with a ChronoUnit; getDuration combines them via Duration.of.
 */
package io.oblevik.studio.app.common

import java.time.Duration
import java.time.temporal.ChronoUnit

data class PropertyDuration(val unit: ChronoUnit, val value: Long) {
  fun getDuration(): Duration = Duration.of(value, unit)
}
