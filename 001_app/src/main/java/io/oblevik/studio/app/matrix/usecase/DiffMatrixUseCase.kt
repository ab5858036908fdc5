/*
 * Checks matrix search access, then loads the head and session versions of a decision table for
 * the given code and profile. The diff port is called only when a session version exists and its
 * id differs from the head's id. A lookup that raises the not-found exception counts as absent. If
 * both versions are absent, that exception is thrown for the code; otherwise an empty result
 * signals no changes.
 */
package io.oblevik.studio.app.matrix.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTablePort
import io.oblevik.studio.app.decisiontables.usecase.DecisionTableNotFoundStudioException
import io.oblevik.studio.app.matrix.dto.DiffMatrixQuery
import io.oblevik.studio.app.matrix.dto.DiffMatrixResult
import io.oblevik.studio.app.matrix.out.port.DiffMatrixPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.domain.decisiontables.DecisionTable

class DiffMatrixUseCase(
    private val getDecisionTablePort: GetDecisionTablePort,
    private val diffMatrixPort: DiffMatrixPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<DiffMatrixQuery, DiffMatrixResult> {

    override fun handle(input: DiffMatrixQuery): DiffMatrixResult {
        // Runs before either lookup, so the access check precedes any table read.
        authorizationFacade.checkSearchMatrixAccess(input.decisionTableCode, input.profileCode)

        val head = findDecisionTable(input.decisionTableCode, input.profileCode, head = true)
        val session = findDecisionTable(input.decisionTableCode, input.profileCode, head = false)

        if (head == null && session == null) {
            throw DecisionTableNotFoundStudioException(input.decisionTableCode)
        }
        // Example: head id 5 and session id 7 are diffed, and a session with no head is diffed
        // with a null head id. Both ids 5, or a head with no session, give an empty result.
        return if (session != null && (head == null || head.id != session.id)) {
            diffMatrixPort.handle(
                DiffMatrixEvent(
                    headDecisionTableId = head?.id,
                    sessionDecisionTableId = session.id!!,
                    decisionTableCode = input.decisionTableCode
                )
            )
        } else {
            // No changes
            DiffMatrixResult.empty()
        }
    }

    private fun findDecisionTable(
        code: String,
        profileCode: String?,
        head: Boolean
    ): DecisionTable? {
        return try {
            getDecisionTablePort.handle(
                GetDecisionTableEvent(
                    decisionTableCode = code,
                    profileCode = profileCode,
                    head = head,
                )
            )
        } catch (ex: DecisionTableNotFoundStudioException) {
            // Only the not-found exception becomes null; any other failure from the port
            // propagates.
            null
        }
    }
}
