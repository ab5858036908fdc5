/*
 * Integration tests that drive login, logout and password reset through MockMvc against an
 * in-memory H2 database, with the login limits shrunk by the properties below. Each test saves its
 * own user and then logs in with the helper's default password. The login history port is read
 * back afterwards to check which event types were recorded and in what order.
 */
package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.studio.app.PASSWORD
import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.accessToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.json
import io.oblevik.studio.app.login
import io.oblevik.studio.app.saveUser
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryEvent
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryPort
import io.oblevik.studio.app.user.out.port.LoginEventType
import java.time.LocalDateTime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.UserStatus

/**
 * The tests rely on these values. Two wrong passwords reach the attempts limit. The wait of just
 * over five seconds outlasts the cool-down of 5. A password changed 31 days ago is past the
 * max-age of 30.
 */
@ProdMvcTest(
    "spring.datasource.url=jdbc:h2:mem:authn;DB_CLOSE_DELAY=-1",
    "oblevik.studio.security.login.attempts-limit=2",
    "oblevik.studio.security.login.attempts-cooldown=5",
    "oblevik.studio.security.password.policy.max-age=30",
)
class UsernameAndPasswordLoginTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val objectMapper: ObjectMapper,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
    @Autowired private val getUserLoginHistoryPort: GetUserLoginHistoryPort,
) {

    @Test
    fun `admin sets a new password with the reset token of the forced change, then logs in`() {
        // The seeded admin's first login with "admin" is refused with 403, and the body carries a
        // reset token instead of access tokens.
        val forced = mockMvc.login("admin", "admin").andExpect { status { isForbidden() } }.andReturn().response.contentAsString
        val token = objectMapper.readTree(forced)["token"].asText()

        // The new value "admin" is refused with 400. The same token is then still accepted for a
        // strong password.
        setPassword(token, "admin").andExpect { status { isBadRequest() } }
        setPassword(token, PASSWORD).andExpect { status { isOk() } }
        mockMvc.login("admin").andExpect {
            status { isOk() }
            jsonPath("$.accessToken") { isString() }
            jsonPath("$.refreshToken") { isString() }
        }
        // Once the token has been used for a successful change, another reset with it is refused
        // even for a strong password.
        setPassword(token, "Other-Passw0rd!").andExpect { status { isBadRequest() } }
    }

    @Test
    fun `a request needs a valid access token and logout bars the old one`() {
        systemUserRepository.saveUser("token-user", passwordEncoder)
        val accessToken = mockMvc.accessToken("token-user")
        Thread.sleep(1000) // the logout barrier is in whole seconds: a token of the logout's own second still passes

        // A request without any bearer header is refused, and so is one with a malformed token.
        // The first logout with the real token succeeds and bars that token. A token issued after
        // the logout passes again.
        mockMvc.post("/logout").andExpect { status { isUnauthorized() } }
        mockMvc.post("/logout") { bearer("not-a-token") }.andExpect { status { isUnauthorized() } }
        mockMvc.post("/logout") { bearer(accessToken) }.andExpect { status { isOk() } }
        mockMvc.post("/logout") { bearer(accessToken) }.andExpect { status { isUnauthorized() } }
        mockMvc.post("/logout") { bearer(mockMvc.accessToken("token-user")) }.andExpect { status { isOk() } }
    }

    @Test
    fun `a refused token is answered in the caller's language`() {
        mockMvc.post("/logout") { header("Accept-Language", "pl") }.andExpect {
            status { isUnauthorized() }
            // Accept-Language "pl" selects the Polish text of the same invalid-token error.
            jsonPath("$.errors[0].message") { value("Nieprawidłowy token dostępu.") }
        }
    }

    @Test
    fun `wrong passwords are counted and at the limit even the right one waits for the cool-down`() {
        systemUserRepository.saveUser("limited-user", passwordEncoder)
        // Two wrong passwords reach the limit of 2. The third attempt uses the right password and
        // is still refused.
        repeat(2) { mockMvc.login("limited-user", "Wrong-Passw0rd!").andExpect { status { isUnauthorized() } } }
        mockMvc.login("limited-user").andExpect { status { isUnauthorized() } }

        // 5100 ms is just past the 5-second cool-down, so the right password is then accepted.
        Thread.sleep(5100)
        mockMvc.login("limited-user").andExpect { status { isOk() } }
        // The history holds exactly three events, newest first. The attempt refused during the
        // cool-down therefore added none.
        assertEquals(
            listOf(LoginEventType.SUCCESS, LoginEventType.BAD_CREDENTIALS, LoginEventType.BAD_CREDENTIALS),
            getUserLoginHistoryPort.handle(GetUserLoginHistoryEvent("limited-user")).map { it.type }
        )
    }

    @Test
    fun `a password older than max-age or with no recorded change must be changed`() {
        // 31 days back is one day past the 30-day max-age. A null change date is treated the same
        // way.
        systemUserRepository.saveUser("expired-user", passwordEncoder) { passwordChangeDate = LocalDateTime.now().minusDays(31) }
        systemUserRepository.saveUser("unrecorded-user", passwordEncoder) { passwordChangeDate = null }

        listOf("expired-user", "unrecorded-user").forEach {
            // Both users get the forced-change answer: 403 with a reset token, like the seeded
            // admin.
            mockMvc.login(it).andExpect {
                status { isForbidden() }
                jsonPath("$.token") { isString() }
            }
        }
    }

    @Test
    fun `a blocked user cannot log in`() {
        systemUserRepository.saveUser("blocked-user", passwordEncoder) { status = UserStatus.SUSPENDED }
        // A SUSPENDED user is refused with 401, and the only recorded event is ACCOUNT_INACTIVE.
        mockMvc.login("blocked-user").andExpect { status { isUnauthorized() } }
        assertEquals(
            listOf(LoginEventType.ACCOUNT_INACTIVE),
            getUserLoginHistoryPort.handle(GetUserLoginHistoryEvent("blocked-user")).map { it.type }
        )
    }

    @Test
    fun `a local login makes an externally managed user locally managed`() {
        systemUserRepository.saveUser("external-user", passwordEncoder) { isExternallyManaged = true }
        mockMvc.login("external-user").andExpect { status { isOk() } }
        // After a successful local login, the stored user's externally-managed flag reads false.
        assertFalse(systemUserRepository.findByLogin("external-user").orElseThrow().isExternallyManaged)
    }

    /**
     * Posts the reset token and the new password as JSON to /reset-password, without any bearer
     * token.
     */
    private fun setPassword(token: String, password: String) =
        mockMvc.post("/reset-password") { json(mapOf("token" to token, "password" to password)) }
}
