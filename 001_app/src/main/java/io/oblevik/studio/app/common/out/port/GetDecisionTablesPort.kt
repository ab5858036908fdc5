/*
 * Returns a profile's decision tables, keyed by code, for an event.
 */
package io.oblevik.studio.app.common.out.port

interface GetDecisionTablesPort {
    fun handle(event: GetDecisionTablesFromCacheEvent): GetDecisionTablesFromCacheResult
}
