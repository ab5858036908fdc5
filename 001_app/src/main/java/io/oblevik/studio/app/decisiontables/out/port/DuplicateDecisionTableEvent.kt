/*
 * Carries the data needed to duplicate a decision table through an outbound port: the new code,
 * the code it copies, and the source and target profile codes.
 */
package io.oblevik.studio.app.decisiontables.out.port

import io.oblevik.studio.app.decisiontables.dto.DuplicateDecisionTableCommand

data class DuplicateDecisionTableEvent(
    val code: String,
    val originalCode: String,
    val profileCode: String?,
    val targetProfileCode: String?
) {
    companion object {
        /**
         * Code, origin code and profile code come from the command, while the target profile code
         * is supplied by the caller and may be null.
         */
        fun from(input: DuplicateDecisionTableCommand, targetProfileCode: String?): DuplicateDecisionTableEvent {
            return DuplicateDecisionTableEvent(
                code = input.code,
                originalCode = input.originCode,
                profileCode = input.profileCode,
                targetProfileCode = targetProfileCode
            )

        }
    }

}
