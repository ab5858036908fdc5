package io.oblevik.studio.app.flow.dto

/**
 * Carries a file name and byte content for a historical flow export; equality is by reference.
 */
class ExportHistoricalFlowResult(
    val fileName: String,
    val content: ByteArray
)
