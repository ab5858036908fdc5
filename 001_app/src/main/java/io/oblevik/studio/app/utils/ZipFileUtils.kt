package io.oblevik.studio.app.utils

import org.springframework.web.multipart.MultipartFile
import java.io.File
import java.util.zip.ZipFile

object ZipFileUtils {

    /**
     * Copies the upload to a temporary file and opens it as a zip; the caller closes the result.
     */
    fun convert(multipartFile: MultipartFile, consumer: (ZipFile) -> Unit): ZipFile {
        val file = File.createTempFile("upload", ".zip").apply { deleteOnExit() }
        multipartFile.transferTo(file)
        return ZipFile(file).also(consumer)
    }
}
