/*
 * Holds one checked matrix entry value with its Level and three boolean check outcomes.
 */
package io.oblevik.studio.app.matrix.usecase.validation

import io.oblevik.studio.domain.decisiontables.Level

data class MatrixEntryValidationResult(
    val value: String,
    val level: Level,
    val containsType: Boolean,
    val containsCode: Boolean,
    val canDecode: Boolean
)
