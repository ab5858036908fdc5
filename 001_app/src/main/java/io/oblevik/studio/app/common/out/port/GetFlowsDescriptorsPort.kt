package io.oblevik.studio.app.common.out.port

interface GetFlowsDescriptorsPort {
    fun handle(event: GetFlowsDescriptorsFromCacheEvent): GetFlowsDescriptorsFromCacheResult
}
