/*
 * Builds a file-download response. The builder extension sets the attachment content disposition
 * from the file name and the content length from the byte count, then sends the bytes as a
 * resource body.
 */
package io.oblevik.studio.app.utils

import org.springframework.core.io.ByteArrayResource
import org.springframework.core.io.Resource
import org.springframework.http.ContentDisposition
import org.springframework.http.HttpHeaders
import org.springframework.http.ResponseEntity

object MvcUtils {

    /**
     * Sends the bytes as an attachment with the given file name.
     */
    fun ResponseEntity.BodyBuilder.byteArrayResource(name: String, byteArray: ByteArray): ResponseEntity<Resource> =
        header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment().filename(name).build().toString())
            .contentLength(byteArray.size.toLong())
            .body(ByteArrayResource(byteArray))
}
