package io.oblevik.studio.app.flow.dto

/**
 * Holds an exported file's name and raw bytes; it is not a data class, so equality is by
 * reference.
 */
class ExportFlowsResult(
    val fileName: String,
    val content: ByteArray
)
