package io.oblevik.studio.app

import com.fasterxml.jackson.databind.ObjectMapper
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.core.annotation.AliasFor
import org.springframework.http.HttpHeaders.AUTHORIZATION
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.TestPropertySource
import org.springframework.test.web.servlet.MockHttpServletRequestDsl
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.SystemRole
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity
import pl.dormezo.hyperon.common.security.domain.UserStatus
import java.time.LocalDateTime

// Sign-in steps the tests share: users with a set password, POST /login, Bearer and JSON requests.

/** A Spring Boot test of the prod profile through MockMvc, with the token secret set and the [properties] given. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@SpringBootTest(properties = ["oblevik.studio.security.token.generation.secret=test-secret"])
@AutoConfigureMockMvc
@ActiveProfiles("prod")
@TestPropertySource
annotation class ProdMvcTest(@get:AliasFor(annotation = TestPropertySource::class, attribute = "properties") vararg val properties: String)

const val PASSWORD = "Studio-Passw0rd!"

private val objectMapper = ObjectMapper()

fun MockHttpServletRequestDsl.json(body: Any) {
    contentType = APPLICATION_JSON
    content = objectMapper.writeValueAsString(body)
}

fun MockHttpServletRequestDsl.bearer(token: String) = header(AUTHORIZATION, "Bearer $token")

fun MockMvc.login(username: String, password: String = PASSWORD) =
    post("/login") { json(mapOf("username" to username, "password" to password)) }

fun MockMvc.accessToken(username: String, password: String = PASSWORD): String =
    objectMapper.readTree(login(username, password).andExpect { status { isOk() } }.andReturn().response.contentAsString)["accessToken"].asText()

/** Saves an active user with an e-mail, PASSWORD set now and the role given; [edit] changes the rest. */
fun SystemUserRepository.saveUser(login: String, encoder: PasswordEncoder, role: SystemRole? = null, edit: SystemUserEntity.() -> Unit = {}) =
    save(SystemUserEntity().apply {
        this.login = login
        email = "$login@localhost"
        password = encoder.encode(PASSWORD)
        status = UserStatus.ACTIVE
        passwordStatus = PasswordStatus.SET
        passwordChangeDate = LocalDateTime.now()
        createdDate = LocalDateTime.now()
        roles = listOfNotNull(role).toMutableSet()
        edit()
    })

/** Gives admin the password PASSWORD, set now, and logs it in; returns the access token. */
fun MockMvc.adminToken(users: SystemUserRepository, encoder: PasswordEncoder): String {
    users.save(users.findByLogin("admin").orElseThrow().apply {
        password = encoder.encode(PASSWORD)
        passwordStatus = PasswordStatus.SET
        passwordChangeDate = LocalDateTime.now()
    })
    return accessToken("admin")
}
