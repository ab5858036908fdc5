/*
 * Number of password token rows removed by one cleanup run.
 */
package io.oblevik.studio.app.passwordtoken.dto

data class DeleteOldPasswordTokensResult(val deleted: Int)
