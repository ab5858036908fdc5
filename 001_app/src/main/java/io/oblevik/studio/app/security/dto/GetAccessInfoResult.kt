/*
 * Holds access results: a boolean per use-case key and a list of READ or WRITE rights per tag key.
 */
package io.oblevik.studio.app.security.dto

data class GetAccessInfoResult(
    val usecases: Map<String, Boolean>,
    val tags: Map<String, List<TagRight>>,
) {

    enum class TagRight {
        READ, WRITE
    }
}
