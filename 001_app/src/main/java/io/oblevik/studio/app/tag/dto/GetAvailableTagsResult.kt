/*
 * Names of the tags the user may put on elements, in name order.
 */
package io.oblevik.studio.app.tag.dto

data class GetAvailableTagsResult(val tags: List<String>)
