package io.oblevik.studio.app.tag.dto

data class GetTagListResult(val tags: List<Tag>) {
    /**
     * usages stays null unless the query asked to check them.
     */
    data class Tag(val name: String, val accessControl: Boolean, val usages: Int?)
}
