/*
 * Builds attachment names from a base name, the local time to the second and an extension. For
 * example, "report" with XLSX gives report_, then the time as yyyyMMdd_HHmmss, then .xlsx.
 */
package io.oblevik.studio.common.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object FilenameAttachmentFormatter {

    private val TIMESTAMP_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

    fun withTimestamp(name: String, extension: FileExtension): String =
        "${name}_${LocalDateTime.now().format(TIMESTAMP_FORMAT)}.${extension.value}"
}
