package io.oblevik.studio.app.common.validation.excel.mark

/**
 * The name is written into the Mark sheet and checked on import.
 */
enum class SheetMarkType {
    USER,
    FLOW,
    TEST,
    TAG
}
