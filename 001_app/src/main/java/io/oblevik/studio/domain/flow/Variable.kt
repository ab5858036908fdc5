/*
 * A flow variable with its name, type and value, and whether it is returned.
 */
package io.oblevik.studio.domain.flow

data class Variable(
    val name: String,
    val value: Any?,
    val type: String,
    val returned: Boolean,
)
