/*
 * Carries the decision table code and optional profile code for a matrix diff request.
 */
package io.oblevik.studio.app.matrix.dto

class DiffMatrixQuery(
    val decisionTableCode: String,
    val profileCode: String?
)
