/*
 * Returns a profile's flows keyed by code; a lambda can implement it.
 */
package io.oblevik.studio.app.common.out.port

fun interface GetFlowsDescriptorsPort {
    fun handle(event: GetFlowsDescriptorsFromCacheEvent): GetFlowsDescriptorsFromCacheResult
}
