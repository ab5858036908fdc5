/*
 * Implements the list, create and delete ports over the JWT token and system user repositories.
 * Create builds and signs a JWT from the user's current data and stores it with the login and
 * expiry. List reads the stored rows back and recovers each issue time from the token itself.
 * Delete removes rows by token value. Writes run in the class-level transaction; the list runs in
 * a read-only one.
 */
package io.oblevik.studio.app.runtimeToken.out.adapter.jpa

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException
import io.oblevik.studio.app.runtimeToken.out.port.CreateRuntimeTokenEvent
import io.oblevik.studio.app.runtimeToken.out.port.CreateRuntimeTokenPort
import io.oblevik.studio.app.runtimeToken.out.port.DeleteRuntimeTokenEvent
import io.oblevik.studio.app.runtimeToken.out.port.DeleteRuntimeTokenPort
import io.oblevik.studio.app.runtimeToken.out.port.GetRuntimeTokenListEvent
import io.oblevik.studio.app.runtimeToken.out.port.GetRuntimeTokenListPort
import io.oblevik.studio.app.security.OblevikSecurityJwtProperties
import io.oblevik.studio.app.security.auth.jwt.AuthenticationTokenResolver.SupportedTokenType
import io.oblevik.studio.domain.token.RuntimeToken
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import pl.dormezo.hyperon.common.security.dao.JwtTokenRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.JwtToken

/**
 * Runtime tokens are the stored studio integration tokens: JWTs signed with the jwt secret key,
 * carrying the user's login, status and rights (comma separated), as StudioIntegrationTokenResolver
 * reads them. The creation date is the token's issue time.
 */
@Component
@Transactional
internal class RuntimeTokenAdapter(
    private val jwtTokenRepository: JwtTokenRepository,
    private val systemUserRepository: SystemUserRepository,
    private val oblevikSecurityJwtProperties: OblevikSecurityJwtProperties,
) : GetRuntimeTokenListPort, CreateRuntimeTokenPort, DeleteRuntimeTokenPort {

    @Transactional(readOnly = true)
    override fun handle(event: GetRuntimeTokenListEvent): List<RuntimeToken> =
        jwtTokenRepository.findAll().map {
            // decode parses the stored token only to read its issued-at claim, which is converted
            // to the server's default zone.
            RuntimeToken(
                token = it.token,
                createDate = LocalDateTime.ofInstant(JWT.decode(it.token).issuedAtAsInstant, ZoneId.systemDefault()),
                expirationDate = it.expirationDate,
                user = it.userLogin
            )
        }

    override fun handle(event: CreateRuntimeTokenEvent) {
        // An unknown login stops creation with USER_NOT_FOUND, with the login as the message
        // argument; nothing is stored.
        val user = systemUserRepository.findByLogin(event.user).orElseThrow {
            StudioResourceNotFoundException("User ${event.user} not found", MessageCode.USER_NOT_FOUND, arrayOf(event.user))
        }
        // The claims snapshot the user's status and rights at creation, so later role changes
        // leave an issued token as it is. The expiry is the event's local time read in the system
        // default zone. Authorities are the distinct right codes over all roles: roles with rights
        // A,B and B,C give "A,B,C".
        val token = JWT.create()
            .withIssuedAt(Instant.now())
            .withExpiresAt(event.expirationDate.atZone(ZoneId.systemDefault()).toInstant())
            .withClaim(CLAIM_TYPE, SupportedTokenType.STUDIO_INTEGRATION_TOKEN.name)
            .withClaim(CLAIM_USER_LOGIN, user.login)
            .withClaim(CLAIM_STATUS, user.status.name)
            .withClaim(CLAIM_AUTHORITIES, user.roles.flatMap { it.rights }.map { it.code }.distinct().joinToString(","))
            .sign(Algorithm.HMAC256(oblevikSecurityJwtProperties.secretKey))
        // Stored with the user's login and the unconverted local expiry; the delete port removes
        // rows by these token strings.
        jwtTokenRepository.save(JwtToken(token, user.login, event.expirationDate))
    }

    override fun handle(event: DeleteRuntimeTokenEvent) = jwtTokenRepository.deleteAllById(event.tokens)

    /**
     * Claim names; renaming one breaks the reading of tokens already issued under the old name.
     */
    private companion object {
        const val CLAIM_TYPE = "type"
        const val CLAIM_USER_LOGIN = "userLogin"
        const val CLAIM_STATUS = "status"
        const val CLAIM_AUTHORITIES = "authorities"
    }
}
