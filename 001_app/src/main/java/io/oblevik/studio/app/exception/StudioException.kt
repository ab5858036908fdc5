package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.common.util.UuidProvider
import java.time.ZonedDateTime

/**
 * The message is for the log; the client gets the translation of messageCode filled with the
 * parameters.
 */
open class StudioException(
    message: String,
    val messageCode: MessageCode,
    messageParams: Array<out Any> = emptyArray(),
    cause: Throwable? = null,
) : RuntimeException(message, cause) {

    constructor(message: String, messageCode: MessageCode, cause: Throwable) : this(message, messageCode, emptyArray(), cause)

    val parameters: Array<out Any> = messageParams
    val errorId: String = UuidProvider.get()
    val timestamp: ZonedDateTime = ZonedDateTime.now()
}
