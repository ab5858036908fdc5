/*
 * Declares read and write access checks on a work session's elements.
 */
package io.oblevik.studio.app.security

interface WorkSessionRightsTagCheckerPort {
    fun hasElementsReadAccess(workSessionId: Int): Boolean
    fun hasElementsWriteAccess(workSessionId: Int): Boolean
}
