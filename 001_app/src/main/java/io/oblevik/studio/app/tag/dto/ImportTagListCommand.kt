/*
 * Carries the spreadsheet stream that ImportTagListUseCase opens with Apache POI.
 */
package io.oblevik.studio.app.tag.dto

import java.io.InputStream

data class ImportTagListCommand(val file: InputStream)
