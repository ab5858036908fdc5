/*
 * Not-found error for a history lookup. The message names both code and eventId, but only eventId
 * is passed as a message argument.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException

class HistoricalFlowNotFoundStudioException(
    code: String,
    eventId: Int
) : StudioResourceNotFoundException(
    "Historical flow with name $code and eventId $eventId not found",
    MessageCode.HISTORICAL_FLOW_NOT_FOUND,
    arrayOf<Any>(eventId)
)
