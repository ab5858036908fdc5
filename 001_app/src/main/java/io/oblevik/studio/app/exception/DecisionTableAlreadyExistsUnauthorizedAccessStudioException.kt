/*
 * Signals that a decision table code already exists under unauthorized access; the code appears in
 * the message text and is the only message parameter.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class DecisionTableAlreadyExistsUnauthorizedAccessStudioException(code: String) :
    StudioException(
          message = "Decision table $code already exists unauthorized access."
        , MessageCode.DECISION_TABLE_ALREADY_EXISTS_UNAUTHORIZED_ACCESS
        , arrayOf(code)
    )
