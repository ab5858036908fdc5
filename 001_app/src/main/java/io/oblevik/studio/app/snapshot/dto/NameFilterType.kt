/*
 * Lists the three modes a name filter's type can take.
 */
package io.oblevik.studio.app.snapshot.dto

enum class NameFilterType {
    INCLUDE_BEGINS_WITH,
    EXCLUDE_BEGINS_WITH,
    NONE
}
