/*
 * Signs an access and a refresh token from one clock reading with the algorithm of
 * TokenGenerationProperties, saves the refresh token with its login and expiry, and returns both
 * under the public ACCESS_TOKEN and REFRESH_TOKEN keys.
 */
package io.oblevik.studio.app.security.auth.jwt

import com.auth0.jwt.JWT
import io.oblevik.studio.app.security.TokenGenerationProperties
import io.oblevik.studio.app.security.vo.StudioUserDetails
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Issues the access and refresh tokens of a logged-in user; refresh tokens are stored per login.
 */
class AccessTokenService(
    private val tokenGenerationProperties: TokenGenerationProperties,
    private val refreshTokenRepository: RefreshTokenRepository
) {

    fun createTokens(user: StudioUserDetails): Map<String, String> {
        // One instant keeps both issue times equal and the stored expiry equal to the signed one;
        // e.g. issued at 10:00 with a 15-minute access validity, the access token expires at
        // 10:15.
        val now = Instant.now()
        val accessToken = JWT.create()
            .withSubject(user.login)
            .withIssuedAt(now)
            .withExpiresAt(now.plus(tokenGenerationProperties.accessTokenValidity))
            .withClaim(CLAIM_TYPE, AuthenticationTokenResolver.SupportedTokenType.ACCESS_TOKEN.name)
            .withClaim(CLAIM_STATUS, user.status.name)
            .withArrayClaim(CLAIM_AUTHORITIES, user.authorities.map { it.authority }.toTypedArray())
            .sign(tokenGenerationProperties.algorithm)
        val refreshTokenExpiration = now.plus(tokenGenerationProperties.refreshTokenValidity)
        val refreshToken = JWT.create()
            .withSubject(user.login)
            .withIssuedAt(now)
            .withExpiresAt(refreshTokenExpiration)
            .withClaim(CLAIM_TYPE, REFRESH_TOKEN_TYPE)
            .sign(tokenGenerationProperties.algorithm)
        // The expiry is stored as a local time in the JVM default zone.
        refreshTokenRepository.save(
            RefreshToken(refreshToken, user.login, LocalDateTime.ofInstant(refreshTokenExpiration, ZoneId.systemDefault()))
        )
        return mapOf(ACCESS_TOKEN to accessToken, REFRESH_TOKEN to refreshToken)
    }

    /**
     * Removes every stored refresh token of the login; access tokens are never stored here.
     */
    fun deleteUserTokens(login: String) = refreshTokenRepository.deleteAll(login)

    companion object {
        const val ACCESS_TOKEN = "accessToken"
        const val REFRESH_TOKEN = "refreshToken"
        // Access tokens use the enum name ACCESS_TOKEN instead.
        private const val REFRESH_TOKEN_TYPE = "REFRESH_TOKEN"
        private const val CLAIM_TYPE = "type"
        private const val CLAIM_STATUS = "status"
        private const val CLAIM_AUTHORITIES = "authorities"
    }
}
