/*
 * Asks for the decision tables of one profile, given by its code.
 */
package io.oblevik.studio.app.common.out.port

data class GetDecisionTablesFromCacheEvent(val profileCode: String)
