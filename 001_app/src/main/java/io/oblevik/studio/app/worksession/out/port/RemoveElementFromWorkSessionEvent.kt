/*
 * Plain data the outgoing port receives to carry out one element removal.
 */
package io.oblevik.studio.app.worksession.out.port

data class RemoveElementFromWorkSessionEvent(
    val workSessionId: Int,
    val workSessionElementId: Int,
    val profileCode: String?
)
