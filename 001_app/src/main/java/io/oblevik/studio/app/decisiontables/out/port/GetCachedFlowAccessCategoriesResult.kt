/*
 * Holds the write access-control tags found for one flow.
 */
package io.oblevik.studio.app.decisiontables.out.port

class GetCachedFlowAccessCategoriesResult(
    val writeAccessControlTags: Collection<String>
)
