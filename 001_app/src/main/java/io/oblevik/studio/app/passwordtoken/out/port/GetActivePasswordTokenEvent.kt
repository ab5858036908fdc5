package io.oblevik.studio.app.passwordtoken.out.port

/**
 * Token value to look up; only a match in ACTIVE status is returned.
 */
data class GetActivePasswordTokenEvent(val token: String)
