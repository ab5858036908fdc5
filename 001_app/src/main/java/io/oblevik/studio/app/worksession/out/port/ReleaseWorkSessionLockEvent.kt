/*
 * Carries the ID of the work session whose lock is released.
 */
package io.oblevik.studio.app.worksession.out.port

data class ReleaseWorkSessionLockEvent(

    val workSessionId: Int,

)
