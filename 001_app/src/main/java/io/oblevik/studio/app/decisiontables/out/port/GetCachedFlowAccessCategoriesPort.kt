package io.oblevik.studio.app.decisiontables.out.port

fun interface GetCachedFlowAccessCategoriesPort {
    /**
     * Null when no flow has the code.
     */
    fun handle(event: GetCachedFlowAccessCategoriesEvent): GetCachedFlowAccessCategoriesResult?
}
