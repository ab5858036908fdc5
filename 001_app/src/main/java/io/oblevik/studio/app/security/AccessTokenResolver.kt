/*
 * Builds the application's user details from an already decoded access token, after checking the
 * token against a per-login barrier time held in the token barrier cache. A token issued before
 * its login's barrier is refused. Otherwise the subject, the status claim and the authorities
 * claim become the principal, and preferences start empty.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.interfaces.DecodedJWT
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver
import io.oblevik.studio.app.security.auth.jwt.TokenNotValidException
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.security.vo.SystemUserPreferences
import jakarta.servlet.http.HttpServletRequest
import java.time.LocalDateTime
import java.time.ZoneId
import org.springframework.security.core.authority.SimpleGrantedAuthority

class AccessTokenResolver(private val tokenBarrierCache: TokenBarrierCache) : AuthenticationTokenResolver {

    override val supportedTokenType: AuthenticationTokenResolver.SupportedTokenType
        get() = AuthenticationTokenResolver.SupportedTokenType.ACCESS_TOKEN

    override fun resolve(request: HttpServletRequest, decodedJWT: DecodedJWT): StudioUserDetails {
        val login = decodedJWT.subject
        val validIssuedAt = tokenBarrierCache.getBarrier(login)

        // The issued-at instant is converted to the system zone so it can be compared with the
        // cached LocalDateTime. With a barrier of 10:00, a token issued at 09:59 fails and one
        // issued at exactly 10:00 passes. When there is no barrier, every token passes.
        if (validIssuedAt != null && validIssuedAt.isAfter(
                LocalDateTime.ofInstant(
                    decodedJWT.issuedAt.toInstant(),
                    ZoneId.systemDefault()
                )
            )
        ) {
            throw TokenNotValidException("Barrier expired access token")
        }
        val authorities = mapAuthorities(decodedJWT)

        return createStudioUser(decodedJWT, authorities)
    }

    private fun createStudioUser(decodedJWT: DecodedJWT, authorities: List<SimpleGrantedAuthority>): StudioUserDetails {
        val login = decodedJWT.subject
        val status = decodedJWT.getClaim("status").asString()
        // The status claim must exactly match a Status constant name, or valueOf throws.
        return StudioUserDetails(login, "",  StudioUserDetails.Status.valueOf(status), authorities, SystemUserPreferences(emptyMap()))
    }

    private fun mapAuthorities(decodedJWT: DecodedJWT): List<SimpleGrantedAuthority> {
        // Each string in the claim becomes one authority, and the claim's order is kept.
        return decodedJWT.getClaim("authorities").asArray(String::class.java).map { SimpleGrantedAuthority(it) }
    }
}
