/*
 * A role's code and an optional, possibly null, description.
 */
package io.oblevik.studio.app.role.out.port

data class Role(
    val code: String,
    val description: String?
)
