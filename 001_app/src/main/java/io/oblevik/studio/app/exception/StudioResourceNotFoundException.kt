/*
 * Open base for not-found errors, where the caller must give the message, code and parameters.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

open class StudioResourceNotFoundException(message: String, messageCode: MessageCode, params: Array<out Any>) :
    StudioException(message, messageCode, params)
