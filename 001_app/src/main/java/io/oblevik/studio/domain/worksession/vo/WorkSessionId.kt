/*
 * Typed wrapper for a work session's integer id.
 */
package io.oblevik.studio.domain.worksession.vo

data class WorkSessionId(val value: Int)
