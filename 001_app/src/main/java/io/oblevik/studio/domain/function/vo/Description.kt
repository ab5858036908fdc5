/*
 * Wraps a description text as a value type.
 */
package io.oblevik.studio.domain.function.vo

data class Description(val description: String)
