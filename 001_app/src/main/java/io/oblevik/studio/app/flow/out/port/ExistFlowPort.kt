/*
 * Answers true or false for the flow code in an ExistFlowEvent.
 */
package io.oblevik.studio.app.flow.out.port

interface ExistFlowPort {
    fun handle(event: ExistFlowEvent): Boolean
}
