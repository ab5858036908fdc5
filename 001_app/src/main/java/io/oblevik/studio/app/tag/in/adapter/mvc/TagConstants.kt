package io.oblevik.studio.app.tag.`in`.adapter.mvc

object TagConstants {
    /**
     * The tag name pattern of TagRestApi.updateTag: upper-case letters (Polish ones too), digits,
     * '_' and '-', with single inner spaces allowed.
     */
    const val NAME_PATTERN =
        "[0-9A-Z\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b_\\-]+([0-9A-Z\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b_ \\-]*[0-9A-Z\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b_\\-]+)*"
    const val NAME_MAX_LENGTH = 200

    object Excel {
        const val SHEET = "tag.excel.tags"
        val HEADERS: Map<Int, String> = mapOf(
            0 to "tag.excel.name",
            1 to "tag.excel.accessControl",
        )
    }
}
