/*
 * Request for the profile codes used by one work session's elements.
 */
package io.oblevik.studio.app.worksession.out.port

import io.oblevik.studio.domain.worksession.vo.WorkSessionId

data class GetProfilesOfWorkSessionElementsEvent(val workSessionId: WorkSessionId)
