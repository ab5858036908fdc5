/*
 * Exception for a work-session element that is not in an open session, carrying a message code and
 * both ids as arguments, session id first.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class ElementNotInOpenSessionStudioException(
    workSessionId: Int,
    workSessionElementId: Int
) : StudioException(
    "Element with id: $workSessionElementId in work session with id: $workSessionId is not in open session",
    MessageCode.WORK_SESSION_ELEMENTS_IS_NOT_IN_OPEN,
    arrayOf(workSessionId, workSessionElementId)
)
