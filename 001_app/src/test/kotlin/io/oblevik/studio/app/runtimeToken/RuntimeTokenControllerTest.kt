/*
 * Drives the runtime-token endpoints with an admin bearer token against an in-memory database.
 * /tokens is configured as the path on which studio tokens are accepted. Tokens are created with
 * POST /tokens, and each test learns the new value by diffing the repository's tokens before and
 * after. The tests cover listing, use on the secured path against refusal on logout, deletion,
 * removal of an expired token, and the refusals on creation. They include a blank secret key,
 * which the test puts back afterwards.
 */
package io.oblevik.studio.app.runtimeToken

import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.adminToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.security.OblevikSecurityJwtProperties
import io.oblevik.studio.app.security.auth.jwt.ExpiredStudioIntegrationTokenRemover
import java.time.LocalDateTime
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.JwtTokenRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

/**
 * Limiting studio tokens to /tokens is why the same token gets 200 on GET /tokens but 401 on
 * /logout.
 */
@ProdMvcTest(
    "spring.datasource.url=jdbc:h2:mem:runtime-tokens;DB_CLOSE_DELAY=-1",
    "oblevik.studio.security.token.verification.studio-token-secured-paths=/tokens",
)
class RuntimeTokenControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
    @Autowired private val jwtTokenRepository: JwtTokenRepository,
    @Autowired private val oblevikSecurityJwtProperties: OblevikSecurityJwtProperties,
    @Autowired private val expiredStudioIntegrationTokenRemover: ExpiredStudioIntegrationTokenRemover,
) {

    /**
     * Lazy, so the admin token is fetched on first use within each test instance, once the context
     * and repositories are ready.
     */
    private val adminToken by lazy { mockMvc.adminToken(systemUserRepository, passwordEncoder) }

    @Test
    fun `a created token is listed and authenticates on the studio-token secured paths only, until deleted`() {
        val token = createToken(LocalDateTime.now().plusDays(1))

        mockMvc.get("/tokens") { bearer(adminToken) }.andExpect {
            status { isOk() }
            // The JSONPath filter selects the listed entry whose token equals the new one and
            // expects its user to be "admin".
            jsonPath("$[?(@.token == '$token')].user") { value("admin") }
        }
        mockMvc.get("/tokens") { bearer(token) }.andExpect { status { isOk() } }
        mockMvc.post("/logout") { bearer(token) }.andExpect { status { isUnauthorized() } }

        mockMvc.post("/tokens/delete") {
            bearer(adminToken)
            contentType = APPLICATION_JSON
            content = """{"tokens":["$token"]}"""
        }.andExpect { status { isOk() }; jsonPath("$.status") { value("SUCCESS") } }
        // After deletion the same token is refused on the path where it worked before.
        mockMvc.get("/tokens") { bearer(token) }.andExpect { status { isUnauthorized() } }
    }

    @Test
    fun `an expired token is refused and removed`() {
        val token = createToken(LocalDateTime.now().plusSeconds(2))
        // The token lives two seconds, and the sleep adds 100 ms of margin so it has surely
        // expired by the next request.
        Thread.sleep(2100)

        mockMvc.get("/tokens") { bearer(token) }.andExpect { status { isUnauthorized() } }
        // The remover is invoked directly instead of waiting for any schedule. Afterwards the
        // token's row must be gone.
        expiredStudioIntegrationTokenRemover.removeExpiredTokens()
        assert(!jwtTokenRepository.existsById(token))
    }

    @Test
    fun `creation is refused for a past date, an unknown user and a blank secret key`() {
        post(LocalDateTime.now().minusDays(1), "admin").andExpect { status { isBadRequest() } }
        // A past expiry date gives 400, and an unknown user gives 404.
        post(LocalDateTime.now().plusDays(1), "nobody").andExpect { status { isNotFound() } }

        // The properties bean is shared by the whole context, so the finally block must reset the
        // key. Otherwise later token creation would see the blank key.
        oblevikSecurityJwtProperties.secretKey = " "
        try {
            post(LocalDateTime.now().plusDays(1), "admin").andExpect {
                status { isBadRequest() }
                jsonPath("$.errors[0].code") { value("MISSING_JWT_SECRET_KEY") }
                jsonPath("$.errors[0].message") { value("The token secret key is not set.") }
            }
        } finally {
            oblevikSecurityJwtProperties.secretKey = "test-secret"
        }
    }

    private fun post(expirationDate: LocalDateTime, user: String) = mockMvc.post("/tokens") {
        bearer(adminToken)
        contentType = APPLICATION_JSON
        // LocalDateTime's toString gives ISO-8601 local date-time text, which goes into the JSON
        // as is.
        content = """{"expirationDate":"$expirationDate","user":"$user"}"""
    }

    private fun createToken(expirationDate: LocalDateTime): String {
        // The snapshot is taken before the POST, so single() fails unless exactly one new token
        // appears.
        val before = jwtTokenRepository.findAll().map { it.token }.toSet()
        post(expirationDate, "admin").andExpect { status { isOk() }; jsonPath("$.status") { value("SUCCESS") } }
        return jwtTokenRepository.findAll().map { it.token }.single { it !in before }
    }
}
