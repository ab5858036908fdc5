/*
 * Wraps a caller-given message under the generic INTERNAL_ERROR code, with no parameters.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class PythonRuntimeNotAvailableStudioException(message: String) :
    StudioException(message, MessageCode.INTERNAL_ERROR)
