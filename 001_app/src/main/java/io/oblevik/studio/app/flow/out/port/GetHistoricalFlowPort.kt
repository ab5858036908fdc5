/*
 * Outbound port that loads the Flow stored under a historical id.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.domain.flow.Flow

interface GetHistoricalFlowPort {
    fun handle(event: GetHistoricalFlowEvent): Flow
}
