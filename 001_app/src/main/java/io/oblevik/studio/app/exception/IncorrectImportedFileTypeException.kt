/*
 * Reports an upload content type outside the expected set. The parameters carry the actual type
 * and the expected types joined into one string.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.common.FileTypeMime
import io.oblevik.studio.app.errorhandling.MessageCode

class IncorrectImportedFileTypeException(contentType: String, expected: Set<FileTypeMime>) : StudioException(
    "Imported file type $contentType is not one of $expected",
    MessageCode.INCORRECT_IMPORTED_FILE_TYPE,
    arrayOf(contentType, expected.joinToString()),
)
