/*
 * Outbound contract the use case calls to release a session's lock.
 */
package io.oblevik.studio.app.worksession.out.port

interface ReleaseWorkSessionLockPort {
    fun handle(event: ReleaseWorkSessionLockEvent)
}
