/*
 * Not-found error for flows, built from either a code or a numeric id; both constructors use
 * MessageCode.FLOW_NOT_FOUND.
 */
package io.oblevik.studio.app.flow.usecase

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException

class FlowNotFoundStudioException : StudioResourceNotFoundException {
    /**
     * The text keeps the full code, but the message argument is the code with
     * FlowPrefix.withoutPrefix applied.
     */
    constructor(code: String) : super(
        "Flow with code: $code not found",
        MessageCode.FLOW_NOT_FOUND,
        arrayOf<Any>(FlowPrefix.withoutPrefix(code))
    )

    constructor(id: Int) : super("Flow with id: $id not found", MessageCode.FLOW_NOT_FOUND, arrayOf<Any>(id))
}
