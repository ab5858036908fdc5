/*
 * Wraps a single Status, which defaults to SUCCESS when the caller passes none.
 */
package io.oblevik.studio.app.region.dto

import io.oblevik.studio.app.common.Status

data class CreateRegionResult(
        val status: Status = Status.SUCCESS
)
