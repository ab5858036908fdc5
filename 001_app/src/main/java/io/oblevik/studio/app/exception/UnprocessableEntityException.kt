/*
 * Open base using UNPROCESSABLE_ENTITY, whose parameters default to empty, so a message alone is
 * enough.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

open class UnprocessableEntityException(message: String, params: Array<out Any> = emptyArray()) :
    StudioException(message, MessageCode.UNPROCESSABLE_ENTITY, params)
