/*
 * Distinct profile codes of a work session's elements.
 */
package io.oblevik.studio.app.worksession.out.port

data class GetProfilesOfWorkSessionElementsResult(val profiles: Set<String>)
