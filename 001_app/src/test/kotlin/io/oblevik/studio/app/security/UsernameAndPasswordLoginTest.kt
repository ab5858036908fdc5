package io.oblevik.studio.app.security

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenEntity
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenRepository
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryEvent
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryPort
import io.oblevik.studio.app.user.out.port.LoginEventType
import io.oblevik.studio.domain.user.ResetPasswordEmailType
import java.time.LocalDateTime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.HttpHeaders.AUTHORIZATION
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.ResultActionsDsl
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemRoleRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity
import pl.dormezo.hyperon.common.security.domain.UserStatus

@SpringBootTest(
    properties = [
        "spring.datasource.url=jdbc:h2:mem:authn;DB_CLOSE_DELAY=-1",
        "oblevik.studio.security.token.generation.secret=test-secret",
        "oblevik.studio.security.login.attempts-limit=2",
        "oblevik.studio.security.login.attempts-cooldown=5",
        "oblevik.studio.security.password.policy.max-age=30",
    ]
)
@AutoConfigureMockMvc
@ActiveProfiles("prod")
class UsernameAndPasswordLoginTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val objectMapper: ObjectMapper,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val systemRoleRepository: SystemRoleRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
    @Autowired private val getUserLoginHistoryPort: GetUserLoginHistoryPort,
    @Autowired private val passwordTokenRepository: PasswordTokenRepository,
) {

    @Test
    fun `admin sets a new password with the reset token of the forced change, then logs in`() {
        val forced = json(login("admin", "admin").andExpect { status { isForbidden() } })
        val token = forced["token"] as String

        setPassword(token, "admin").andExpect { status { isBadRequest() } }
        setPassword(token, PASSWORD).andExpect { status { isOk() } }
        login("admin", PASSWORD).andExpect {
            status { isOk() }
            jsonPath("$.accessToken") { isString() }
            jsonPath("$.refreshToken") { isString() }
        }
        setPassword(token, "Other-Passw0rd!").andExpect { status { isBadRequest() } }
    }

    @Test
    fun `a new user sets the first password with the mailed token and can log in`() {
        createUser("new-user", status = UserStatus.NEW_UNACTIVATED)
        passwordTokenRepository.save(
            PasswordTokenEntity("new-user-token", "new-user@localhost", ResetPasswordEmailType.ACTIVATE_ACCOUNT, PasswordTokenEntity.Status.ACTIVE)
        )
        login("new-user", PASSWORD).andExpect { status { isUnauthorized() } }

        mockMvc.post("/set-password") {
            contentType = APPLICATION_JSON
            content = objectMapper.writeValueAsString(mapOf("token" to "new-user-token", "password" to "New-Passw0rd!"))
        }.andExpect { status { isOk() } }
        login("new-user", "New-Passw0rd!").andExpect { status { isOk() } }
    }

    @Test
    fun `a request needs a valid access token and logout bars the old one`() {
        createUser("token-user")
        val accessToken = json(login("token-user", PASSWORD).andExpect { status { isOk() } })["accessToken"]

        mockMvc.post("/logout").andExpect { status { isUnauthorized() } }
        mockMvc.post("/logout") { header(AUTHORIZATION, "Bearer not-a-token") }.andExpect { status { isUnauthorized() } }
        mockMvc.post("/logout") { header(AUTHORIZATION, "Bearer $accessToken") }.andExpect { status { isOk() } }
        mockMvc.post("/logout") { header(AUTHORIZATION, "Bearer $accessToken") }.andExpect { status { isUnauthorized() } }
    }

    @Test
    fun `wrong passwords are counted and at the limit even the right one waits for the cool-down`() {
        createUser("limited-user")
        repeat(2) { login("limited-user", "Wrong-Passw0rd!").andExpect { status { isUnauthorized() } } }
        login("limited-user", PASSWORD).andExpect { status { isUnauthorized() } }

        Thread.sleep(5100)
        login("limited-user", PASSWORD).andExpect { status { isOk() } }
        assertEquals(
            listOf(LoginEventType.SUCCESS, LoginEventType.BAD_CREDENTIALS, LoginEventType.BAD_CREDENTIALS),
            getUserLoginHistoryPort.handle(GetUserLoginHistoryEvent("limited-user")).map { it.type }
        )
    }

    @Test
    fun `a password older than max-age or with no recorded change must be changed`() {
        createUser("expired-user", passwordChangeDate = LocalDateTime.now().minusDays(31))
        createUser("unrecorded-user", passwordChangeDate = null)

        listOf("expired-user", "unrecorded-user").forEach {
            login(it, PASSWORD).andExpect {
                status { isForbidden() }
                jsonPath("$.token") { isString() }
            }
        }
    }

    @Test
    fun `a blocked user cannot log in`() {
        createUser("blocked-user", status = UserStatus.SUSPENDED)
        login("blocked-user", PASSWORD).andExpect { status { isUnauthorized() } }
        assertEquals(
            listOf(LoginEventType.ACCOUNT_INACTIVE),
            getUserLoginHistoryPort.handle(GetUserLoginHistoryEvent("blocked-user")).map { it.type }
        )
    }

    @Test
    fun `a local login makes an externally managed user locally managed`() {
        createUser("external-user", externallyManaged = true)
        login("external-user", PASSWORD).andExpect { status { isOk() } }
        assertFalse(systemUserRepository.findByLogin("external-user").orElseThrow().isExternallyManaged)
    }

    private fun login(username: String, password: String) = mockMvc.post("/login") {
        contentType = APPLICATION_JSON
        content = objectMapper.writeValueAsString(mapOf("username" to username, "password" to password))
    }

    private fun setPassword(token: String, password: String) = mockMvc.post("/reset-password") {
        contentType = APPLICATION_JSON
        content = objectMapper.writeValueAsString(mapOf("token" to token, "password" to password))
    }

    private fun json(result: ResultActionsDsl): Map<*, *> =
        objectMapper.readValue(result.andReturn().response.contentAsString, Map::class.java)

    private fun createUser(
        login: String,
        status: UserStatus = UserStatus.ACTIVE,
        passwordChangeDate: LocalDateTime? = LocalDateTime.now(),
        externallyManaged: Boolean = false,
    ) {
        systemUserRepository.save(SystemUserEntity().apply {
            this.login = login
            this.email = "$login@localhost"
            this.password = passwordEncoder.encode(PASSWORD)
            this.status = status
            this.passwordStatus = PasswordStatus.SET
            this.passwordChangeDate = passwordChangeDate
            this.isExternallyManaged = externallyManaged
            this.roles = mutableSetOf(systemRoleRepository.findByCode("ADMIN").orElseThrow())
        })
    }

    private companion object {
        const val PASSWORD = "Studio-Passw0rd!"
    }
}
