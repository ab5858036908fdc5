/*
 * Signals a missing label message by passing the message, code, optional params and required cause
 * straight to StudioException.
 */
package io.oblevik.studio.app.common.label

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException

class NoSuchLabelMessageException(message: String, messageCode: MessageCode, params: Array<Any> = arrayOf(), cause: Throwable)
    : StudioException(message, messageCode, params, cause)
