/*
 * Returns a profile's functions, keyed by code, for an event.
 */
package io.oblevik.studio.app.common.out.port

interface GetFunctionsPort {
    fun handle(event: GetFunctionsFromCacheEvent): GetFunctionsFromCacheResult
}
