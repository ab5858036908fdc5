/*
 * Extensions without the leading dot; the filename formatter adds it.
 */
package io.oblevik.studio.common.util

enum class FileExtension(val value: String) {
    XLSX("xlsx"),
    ZIP("zip"),
}
