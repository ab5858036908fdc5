/*
 * Import input: the uploaded multipart file and an optional target profile code.
 */
package io.oblevik.studio.app.flow.dto

import org.springframework.web.multipart.MultipartFile

class ImportFlowsCommand(
    val file: MultipartFile,
    val profileCode: String?
)
