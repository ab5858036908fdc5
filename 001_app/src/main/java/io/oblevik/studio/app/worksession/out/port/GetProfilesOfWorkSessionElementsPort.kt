/*
 * Port telling which profile codes a work session's elements use.
 */
package io.oblevik.studio.app.worksession.out.port

interface GetProfilesOfWorkSessionElementsPort {
    fun handle(event: GetProfilesOfWorkSessionElementsEvent): GetProfilesOfWorkSessionElementsResult
}
