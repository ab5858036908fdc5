/*
 * Error for an unsupported file extension, built either from a custom message with optional
 * parameters or from the extension alone.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class UnsupportedFileExtensionException(msg: String, parameters: Array<out Any> = emptyArray())
    : StudioException(msg, MessageCode.UNSUPPORTED_FILE_EXTENSION, parameters)  {
    constructor(extension: String) : this("file with extension $extension is not supported", arrayOf(extension))
}
