/*
 * checkUsages asks GetTagListUseCase to count each tag's usages as well.
 */
package io.oblevik.studio.app.tag.dto

data class GetTagListQuery(val checkUsages: Boolean)
