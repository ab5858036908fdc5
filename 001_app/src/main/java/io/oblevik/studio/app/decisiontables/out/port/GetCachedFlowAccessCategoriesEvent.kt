/*
 * Carries the flow code whose access categories are looked up.
 */
package io.oblevik.studio.app.decisiontables.out.port

class GetCachedFlowAccessCategoriesEvent(
    val code: String
)
