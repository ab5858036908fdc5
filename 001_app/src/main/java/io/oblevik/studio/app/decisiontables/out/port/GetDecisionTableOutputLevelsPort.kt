/*
 * Single-method port that returns a decision table's output levels for an event, or null.
 */
package io.oblevik.studio.app.decisiontables.out.port

fun interface GetDecisionTableOutputLevelsPort {
    fun handle(event: GetDecisionTableOutputLevelsEvent) : List<String>?;
}
