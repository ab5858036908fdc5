/*
 * Cut-off time: password tokens created before it are deleted.
 */
package io.oblevik.studio.app.passwordtoken.dto

import java.time.LocalDateTime

data class DeleteOldPasswordTokensCommand(val time: LocalDateTime)
