/*
 * RuntimeRestInvokerRequest fills code with the prefixed form, and profileCode may be null.
 */
package io.oblevik.studio.app.externalrequest.dto

data class RuntimeRestInvokerCommand(
    val code: String,
    val profileCode: String?,
)
