/*
 * Asks JwtTokenService whether a studio integration token is stored, and deletes expired ones by
 * passing the current local time, returning the count.
 */
package io.oblevik.studio.app.security.auth.jwt

import java.time.LocalDateTime
import pl.dormezo.hyperon.common.security.jwt.JwtTokenService

class StudioIntegrationTokenService(private val jwtTokenService: JwtTokenService) {

    fun doesTokenExist(token: String): Boolean = jwtTokenService.exists(token)

    fun removeExpiredTokens(): Long = jwtTokenService.deleteExpired(LocalDateTime.now())
}
