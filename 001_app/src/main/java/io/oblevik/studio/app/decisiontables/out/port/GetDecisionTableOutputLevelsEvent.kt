/*
 * Request for a decision table's output levels, naming the table and an optional profile.
 */
package io.oblevik.studio.app.decisiontables.out.port

class GetDecisionTableOutputLevelsEvent(
    val code: String,
    val profileCode: String?
)
