package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

/**
 * Thrown when a function argument has an illegal prefix value.
 */
class FunctionIllegalPrefixValueStudioException(value: String) : StudioException(
          message = "Wrong argument of function: $value"
        , messageCode = MessageCode.FUNCTION_ILLEGAL_PREFIX_VALUE
        , messageParams = arrayOf(value)
    )
