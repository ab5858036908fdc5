/*
 * Carries the uploaded import file as a stream to read.
 */
package io.oblevik.studio.app.user.dto

import java.io.InputStream

class ImportUsersCommand(
        val file: InputStream
)
