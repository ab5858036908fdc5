/*
 * Holds the bytes of the workbook that ExportUsersUseCase writes.
 */
package io.oblevik.studio.app.user.dto

class ExportUsersResult(
        val content: ByteArray
)
