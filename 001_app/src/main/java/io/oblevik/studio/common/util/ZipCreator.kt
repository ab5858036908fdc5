package io.oblevik.studio.common.util

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipCreator {

    /**
     * Each entry is written to its own buffer first, so a writer that closes its stream does not
     * close the archive.
     */
    fun create(entries: List<Entry>): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        ZipOutputStream(output).use { zip ->
            entries.forEach { entry ->
                val content = ByteArrayOutputStream().also(entry.writer)
                zip.putNextEntry(ZipEntry(entry.filename))
                zip.write(content.toByteArray())
                zip.closeEntry()
            }
        }
        return output
    }

    class Entry(
        val filename: String,
        val writer: (OutputStream) -> Unit,
    )
}
