package io.oblevik.studio.app.passwordtoken.out.port

import java.time.LocalDateTime

/**
 * Tokens created strictly before createdBefore are the ones deleted.
 */
data class DeleteOldPasswordTokensEvent(val createdBefore: LocalDateTime)
