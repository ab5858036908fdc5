/*
 * Holds the bytes of the spreadsheet that ExportTagListUseCase writes.
 */
package io.oblevik.studio.app.tag.dto

class ExportTagListResult(val bytes: ByteArray)
