package io.oblevik.studio.app.user

import com.fasterxml.jackson.databind.ObjectMapper
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.hamcrest.Matchers.contains
import org.hamcrest.Matchers.containsString
import org.hamcrest.Matchers.hasItem
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.HttpHeaders.AUTHORIZATION
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.mock.web.MockMultipartFile
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.ResultActionsDsl
import org.springframework.test.web.servlet.delete
import org.springframework.test.web.servlet.get
import org.springframework.test.web.servlet.multipart
import org.springframework.test.web.servlet.post
import org.springframework.test.web.servlet.put
import pl.dormezo.hyperon.common.security.dao.SystemRoleRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity
import pl.dormezo.hyperon.common.security.domain.UserStatus
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime

@SpringBootTest(
    properties = [
        "spring.datasource.url=jdbc:h2:mem:users;DB_CLOSE_DELAY=-1",
        "oblevik.studio.security.token.generation.secret=test-secret",
    ]
)
@AutoConfigureMockMvc
@ActiveProfiles("prod")
class UserControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val objectMapper: ObjectMapper,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val systemRoleRepository: SystemRoleRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
) {
    private lateinit var token: String

    @BeforeEach
    fun logIn() {
        if (systemUserRepository.findByLogin(ADMIN).isEmpty) {
            systemUserRepository.save(SystemUserEntity().apply {
                login = ADMIN
                firstName = "Users"
                lastName = "Admin"
                password = passwordEncoder.encode(PASSWORD)
                status = UserStatus.ACTIVE
                passwordStatus = PasswordStatus.SET
                passwordChangeDate = LocalDateTime.now()
                createdDate = LocalDateTime.now()
                roles = mutableSetOf(systemRoleRepository.findByCode("ADMIN").orElseThrow())
            })
        }
        token = accessToken(ADMIN, PASSWORD)
    }

    @Test
    fun `a user is created, read, listed, updated and gets a new password`() {
        createUser("anna", PASSWORD).andExpect { jsonPath("$.status") { value("SUCCESS") } }

        mockMvc.get("/users/anna") { auth() }.andExpect {
            status { isOk() }
            jsonPath("$.firstName") { value("Anna") }
            jsonPath("$.status") { value("ACTIVE") }
            jsonPath("$.roles[0]") { value("ADMIN") }
        }
        mockMvc.put("/users/anna") { auth(); json(mapOf("firstName" to "Ann", "lastName" to "Smith", "email" to "ann@localhost", "roles" to listOf("ADMIN"))) }
            .andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.get("/users") { auth() }.andExpect {
            status { isOk() }
            jsonPath("$[?(@.userLogin == 'anna')].firstName") { value(hasItem("Ann")) }
            jsonPath("$[?(@.userLogin == 'anna')].createdDate") { exists() }
        }
        mockMvc.post("/users/anna/change-password") { auth(); json(mapOf("password" to "Other-Passw0rd!")) }
            .andExpect { jsonPath("$.status") { value("SUCCESS") } }
        accessToken("anna", "Other-Passw0rd!")
    }

    @Test
    fun `a user with an unknown role, an existing login or a weak password is refused`() {
        mockMvc.post("/users") { auth(); json(newUser("bob", PASSWORD, "NO_SUCH_ROLE")) }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("ROLE_NOT_FOUND") }
        }
        createUser("bob", "weak").andExpect { jsonPath("$.errors[0].code") { value("PASSWORD_CONSTRAINTS_DO_NOT_MEET") } }
        mockMvc.get("/users/bob") { auth() }.andExpect { status { isNotFound() } }
        createUser(ADMIN, PASSWORD).andExpect { jsonPath("$.errors[0].code") { value("USER_ALREADY_EXISTS") } }
    }

    @Test
    fun `a blocked user cannot log in until activated, and only a blocked user is deleted`() {
        createUser("carl", PASSWORD)
        accessToken("carl", PASSWORD)
        mockMvc.post("/users/carl/activate") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_SUSPENDED") } }
        mockMvc.delete("/users/carl") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_SUSPENDED_OR_NEW_UNACTIVATED") } }

        mockMvc.post("/users/carl/block") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        login("carl", PASSWORD).andExpect { status { isUnauthorized() } }
        mockMvc.post("/users/carl/block") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_ACTIVE") } }
        mockMvc.post("/users/carl/activate") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        accessToken("carl", PASSWORD)

        mockMvc.post("/users/carl/block") { auth() }
        mockMvc.delete("/users/carl") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.get("/users/carl") { auth() }.andExpect { status { isNotFound() } }
    }

    @Test
    fun `the admin cannot block or delete itself`() {
        mockMvc.post("/users/$ADMIN/block") { auth() }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("CANNOT_BLOCK_YOURSELF") }
            jsonPath("$.errors[0].message") { value("You cannot block yourself.") }
        }
        mockMvc.delete("/users/$ADMIN") { auth() }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("CANNOT_REMOVE_YOURSELF") }
        }
    }

    @Test
    fun `exported users import back unchanged`() {
        createUser("dora", PASSWORD)
        val before = mockMvc.get("/users") { auth() }.andReturn().response.contentAsString
        val exported = mockMvc.post("/users/export") { auth() }.andExpect {
            status { isOk() }
            header { string("Content-Disposition", containsString(".xlsx")) }
        }.andReturn().response.contentAsByteArray

        mockMvc.put("/users/dora") { auth(); json(mapOf("firstName" to "Changed", "lastName" to "Changed", "email" to null, "roles" to emptyList<String>())) }
        mockMvc.post("/users/dora/change-password") { auth(); json(mapOf("password" to "Other-Passw0rd!")) }
        importUsers(exported, XLSX).andExpect { jsonPath("$.status") { value("SUCCESS") } }

        assertEquals(objectMapper.readTree(before), objectMapper.readTree(mockMvc.get("/users") { auth() }.andReturn().response.contentAsString))
        accessToken("dora", PASSWORD)
        importUsers(exported, "text/plain").andExpect { jsonPath("$.errors[0].code") { value("INCORRECT_IMPORTED_FILE_TYPE") } }
    }

    @Test
    fun `an import naming an unknown role or marked as another export is refused`() {
        val exported = mockMvc.post("/users/export") { auth() }.andReturn().response.contentAsByteArray

        importUsers(edit(exported, "Users", 6, "NO_SUCH_ROLE"), XLSX).andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("EXCEL_USERS_VALIDATION_ROLE_NOT_FOUND") }
        }
        importUsers(edit(exported, "Mark", 0, "FLOW"), XLSX).andExpect { jsonPath("$.errors[0].code") { value("EXCEL_VALIDATION_INCORRECT_LABEL") } }
    }

    @Test
    fun `the login history lists the logins`() {
        createUser("emil", PASSWORD)
        login("emil", "Wrong-Passw0rd!")
        accessToken("emil", PASSWORD)
        mockMvc.get("/users/emil/login-history") { auth() }.andExpect {
            status { isOk() }
            jsonPath("$.events[*].type") { value(contains("SUCCESS", "BAD_CREDENTIALS")) }
        }
    }

    private fun createUser(login: String, password: String) = mockMvc.post("/users") { auth(); json(newUser(login, password, "ADMIN")) }

    private fun newUser(login: String, password: String, role: String) = mapOf(
        "userLogin" to login, "firstName" to login.replaceFirstChar { it.uppercase() }, "lastName" to "Smith",
        "email" to "$login@localhost", "password" to password, "roles" to listOf(role)
    )

    private fun importUsers(content: ByteArray, type: String) =
        mockMvc.multipart("/users/import") { auth(); file(MockMultipartFile("file", "users.xlsx", type, content)) }

    private fun edit(workbook: ByteArray, sheet: String, column: Int, value: String): ByteArray =
        XSSFWorkbook(ByteArrayInputStream(workbook)).use {
            // The exported cells hold inline strings, which a new value does not replace.
            val row = it.getSheet(sheet).getRow(if (sheet == "Mark") 0 else 1)
            row.removeCell(row.getCell(column))
            row.createCell(column).setCellValue(value)
            ByteArrayOutputStream().apply { it.write(this) }.toByteArray()
        }

    private fun login(username: String, password: String): ResultActionsDsl = mockMvc.post("/login") {
        json(mapOf("username" to username, "password" to password))
    }

    private fun accessToken(username: String, password: String): String {
        val response = login(username, password).andExpect { status { isOk() } }.andReturn().response.contentAsString
        return objectMapper.readTree(response)["accessToken"].asText()
    }

    private fun org.springframework.test.web.servlet.MockHttpServletRequestDsl.auth() = header(AUTHORIZATION, "Bearer $token")

    private fun org.springframework.test.web.servlet.MockHttpServletRequestDsl.json(body: Any) {
        contentType = APPLICATION_JSON
        content = objectMapper.writeValueAsString(body)
    }

    private companion object {
        const val ADMIN = "users-admin"
        const val PASSWORD = "Studio-Passw0rd!"
        const val XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    }
}
