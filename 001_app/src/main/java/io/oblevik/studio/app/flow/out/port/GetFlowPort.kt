/*
 * Outbound port that resolves a single-flow request into one domain Flow.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.domain.flow.Flow

interface GetFlowPort {

    fun handle(event: GetFlowEvent): Flow

}
