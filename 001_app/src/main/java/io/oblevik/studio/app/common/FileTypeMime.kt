/*
 * Maps each supported import format to the content types that identify it, and checks an uploaded
 * file's content type against one or more expected formats. Each validate overload resolves the
 * content type to an entry and throws IncorrectImportedFileTypeException when it does not match.
 */
package io.oblevik.studio.app.common

import io.oblevik.studio.app.exception.IncorrectImportedFileTypeException

enum class FileTypeMime(vararg val mime: String) {
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/wps-office.xlsx"),
    TXT("text/plain"),
    CSV("text/csv"),
    ZIP("application/zip", "application/x-zip-compressed");

    companion object {

        /**
         * Uses an exact, case-sensitive match and returns the first entry in declaration order
         * that lists the string, or null if none does.
         */
        private fun byMime(expectedMime: String): FileTypeMime? {
            for (value in entries) {
                if (value.mime.contains(expectedMime)) {
                    return value
                }
            }
            return null
        }

        /**
         * Throws the caller's prepared exception instead of building one from the content type.
         */
        fun validate(mime: FileTypeMime, contentType: String, exception: IncorrectImportedFileTypeException) {
            if (!isExpectedMime(mime, contentType)) {
                throw exception
            }
        }

        fun validate(mime: FileTypeMime, contentType: String) {
            if (!isExpectedMime(mime, contentType)) {
                throw IncorrectImportedFileTypeException(contentType, setOf(mime))
            }
        }

        fun validate(mimes: Set<FileTypeMime>, contentType: String) {
            val validMime = mimes.any { isExpectedMime(it, contentType) }
            if (!validMime) {
                throw IncorrectImportedFileTypeException(contentType, mimes)
            }
        }

        /**
         * An unknown content type resolves to null, which never equals an entry; for example,
         * "application/x-zip-compressed" passes validate(ZIP, it) but fails validate(XLSX, it).
         */
        private fun isExpectedMime(expectedMime: FileTypeMime, contentType: String) = expectedMime == byMime(contentType)

    }
}
