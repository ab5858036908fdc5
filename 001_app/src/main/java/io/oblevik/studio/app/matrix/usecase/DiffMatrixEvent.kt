/*
 * Names the session table id, the optional head table id and the code to diff.
 */
package io.oblevik.studio.app.matrix.usecase

class DiffMatrixEvent(
    val headDecisionTableId: Int?,
    val sessionDecisionTableId: Int,
    val decisionTableCode: String
)
