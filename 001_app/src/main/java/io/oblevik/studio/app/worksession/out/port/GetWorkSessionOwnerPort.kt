/*
 * Port returning the owner login of a work session.
 */
package io.oblevik.studio.app.worksession.out.port

interface GetWorkSessionOwnerPort {
    fun handle(event: GetWorkSessionOwnerEvent): String
}
