package io.oblevik.studio.app.tag.out.port

/**
 * With setTagsInAllVersions the tags go to every stored version of the element, otherwise only to
 * its current one.
 */
data class SetTagsEvent(
    val type: Type,
    val setTagsInAllVersions: Boolean,
    val profileCode: String?,
    val elements: List<SetTagElement>,
) {
    data class SetTagElement(val code: String, val tags: Set<String>)

    /**
     * The same constants as security ElementType, so one maps onto the other by name.
     */
    enum class Type {
        FUNCTION,
        DECISION_TABLE,
        DOMAIN,
        FLOW
    }
}
