/*
 * Not-found error for a function, looked up either by code alone or by code plus history event id.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class FunctionNotFoundStudioException : StudioResourceNotFoundException {
    constructor(code: String) : super(
        "Function with code: $code not found!",
        MessageCode.FUNCTION_NOT_FOUND,
        arrayOf(code)
    )

    /**
     * The parameters put the code before the event id, the reverse of this constructor's argument
     * order.
     */
    constructor(historyEventId: Int, code: String) : super(
        "Function $code with historyEventId: $historyEventId not found!",
        MessageCode.FUNCTION_NOT_FOUND_BY_HISTORY_EVENT_ID,
        arrayOf(code, historyEventId)
    )
}
