/*
 * Builds a zip archive in memory. Each entry, in list order, is opened under its file name, filled
 * by its writer callback, then closed.
 */
package io.oblevik.studio.common.util

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipCreator {

    fun create(entries: List<Entry>): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        ZipOutputStream(output).use { zip ->
            entries.forEach {
                zip.putNextEntry(ZipEntry(it.filename))
                it.writer(zip)
                zip.closeEntry()
            }
        }
        // Returned after `use` has closed the zip stream, so the archive's bytes are complete.
        return output
    }

    class Entry(val filename: String, val writer: (ZipOutputStream) -> Unit)
}
