/*
 * Integration tests of user administration: create, read, update, password change, block,
 * activate, delete, XLSX export and import, and login history. Every request carries the bearer
 * token of an admin, fetched again before each test and attached by auth. Each test creates users
 * under its own login in the shared H2 database. Logging in is used to prove that a password or
 * block state took effect.
 */
package io.oblevik.studio.app.user

import com.fasterxml.jackson.databind.ObjectMapper
import io.oblevik.studio.app.PASSWORD
import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.accessToken
import io.oblevik.studio.app.adminToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.json
import io.oblevik.studio.app.login
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.hamcrest.Matchers.contains
import org.hamcrest.Matchers.containsString
import org.hamcrest.Matchers.hasItem
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.mock.web.MockMultipartFile
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.delete
import org.springframework.test.web.servlet.get
import org.springframework.test.web.servlet.multipart
import org.springframework.test.web.servlet.post
import org.springframework.test.web.servlet.put
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@ProdMvcTest("spring.datasource.url=jdbc:h2:mem:users;DB_CLOSE_DELAY=-1")
class UserControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val objectMapper: ObjectMapper,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
) {
    /**
     * Set by logIn before every test and read by auth, so each test has a freshly issued admin
     * token.
     */
    private lateinit var token: String

    @BeforeEach
    fun logIn() {
        token = mockMvc.adminToken(systemUserRepository, passwordEncoder)
    }

    @Test
    fun `a user is created, read, listed, updated and gets a new password`() {
        // The user is created with the ADMIN role and the helper's default password.
        createUser("anna").andExpect { jsonPath("$.status") { value("SUCCESS") } }

        mockMvc.get("/users/anna") { auth() }.andExpect {
            status { isOk() }
            // newUser derives the first name by capitalising the login, so "anna" reads back as
            // "Anna".
            jsonPath("$.firstName") { value("Anna") }
            jsonPath("$.status") { value("ACTIVE") }
            jsonPath("$.roles[0]") { value("ADMIN") }
        }
        // The update body replaces first name, last name, email and roles.
        mockMvc.put("/users/anna") { auth(); json(mapOf("firstName" to "Ann", "lastName" to "Smith", "email" to "ann@localhost", "roles" to listOf("ADMIN"))) }
            .andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.get("/users") { auth() }.andExpect {
            status { isOk() }
            // A filter expression yields a list even for one match, hence hasItem.
            jsonPath("$[?(@.userLogin == 'anna')].firstName") { value(hasItem("Ann")) }
            jsonPath("$[?(@.userLogin == 'anna')].createdDate") { exists() }
        }
        mockMvc.post("/users/anna/change-password") { auth(); json(mapOf("password" to "Other-Passw0rd!")) }
            .andExpect { jsonPath("$.status") { value("SUCCESS") } }
        // Obtaining a token with the new password shows that the change took effect.
        mockMvc.accessToken("anna", "Other-Passw0rd!")
    }

    @Test
    fun `a user with an unknown role, an existing login or a weak password is refused`() {
        // Each refusal names its reason: an unknown role, a weak password, or an existing login.
        // The weak-password refusal leaves no user behind, so reading "bob" gives 404.
        mockMvc.post("/users") { auth(); json(newUser("bob", PASSWORD, "NO_SUCH_ROLE")) }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("ROLE_NOT_FOUND") }
        }
        createUser("bob", "weak").andExpect { jsonPath("$.errors[0].code") { value("PASSWORD_CONSTRAINTS_DO_NOT_MEET") } }
        mockMvc.get("/users/bob") { auth() }.andExpect { status { isNotFound() } }
        createUser("admin").andExpect { jsonPath("$.errors[0].code") { value("USER_ALREADY_EXISTS") } }
    }

    @Test
    fun `a blocked user cannot log in until activated, and only a blocked user is deleted`() {
        createUser("carl")
        mockMvc.accessToken("carl")
        // carl is active, so activation is refused as not suspended, and deletion is refused
        // because carl is neither suspended nor new and unactivated.
        mockMvc.post("/users/carl/activate") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_SUSPENDED") } }
        mockMvc.delete("/users/carl") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_SUSPENDED_OR_NEW_UNACTIVATED") } }

        // Once blocked, carl cannot log in, and a second block is refused as not active.
        // Activation restores login.
        mockMvc.post("/users/carl/block") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.login("carl").andExpect { status { isUnauthorized() } }
        mockMvc.post("/users/carl/block") { auth() }.andExpect { jsonPath("$.errors[0].code") { value("USER_NOT_ACTIVE") } }
        mockMvc.post("/users/carl/activate") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.accessToken("carl")

        // Blocking again makes the delete succeed, and a later read gives 404.
        mockMvc.post("/users/carl/block") { auth() }
        mockMvc.delete("/users/carl") { auth() }.andExpect { jsonPath("$.status") { value("SUCCESS") } }
        mockMvc.get("/users/carl") { auth() }.andExpect { status { isNotFound() } }
    }

    @Test
    fun `the admin cannot block or delete itself`() {
        // The token belongs to admin, so blocking or deleting admin is refusing the caller itself.
        // The message comes in English by default.
        mockMvc.post("/users/admin/block") { auth() }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("CANNOT_BLOCK_YOURSELF") }
            jsonPath("$.errors[0].message") { value("You cannot block yourself.") }
        }
        mockMvc.delete("/users/admin") { auth() }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("CANNOT_REMOVE_YOURSELF") }
        }
    }

    @Test
    fun `exported users import back unchanged`() {
        createUser("dora")
        val before = mockMvc.get("/users") { auth() }.andReturn().response.contentAsString
        val exported = mockMvc.post("/users/export") { auth() }.andExpect {
            status { isOk() }
            header { string("Content-Disposition", containsString(".xlsx")) }
        }.andReturn().response.contentAsByteArray

        // Between export and import, names are changed, email and roles are cleared, and the
        // password is changed. The import must restore all of them: dora logs in with the default
        // password afterwards.
        mockMvc.put("/users/dora") { auth(); json(mapOf("firstName" to "Changed", "lastName" to "Changed", "email" to null, "roles" to emptyList<String>())) }
        mockMvc.post("/users/dora/change-password") { auth(); json(mapOf("password" to "Other-Passw0rd!")) }
        importUsers(exported, XLSX).andExpect { jsonPath("$.status") { value("SUCCESS") } }

        // JSON trees are compared, so key order and formatting don't matter, but array order and
        // every value do.
        assertEquals(objectMapper.readTree(before), objectMapper.readTree(mockMvc.get("/users") { auth() }.andReturn().response.contentAsString))
        mockMvc.accessToken("dora")
        // The same bytes sent as text/plain are refused by file type before any sheet is read.
        importUsers(exported, "text/plain").andExpect { jsonPath("$.errors[0].code") { value("INCORRECT_IMPORTED_FILE_TYPE") } }
    }

    @Test
    fun `an import naming an unknown role or marked as another export is refused`() {
        val exported = mockMvc.post("/users/export") { auth() }.andReturn().response.contentAsByteArray

        // The first data row's cell in column 6 of the Users sheet gets an unknown role. The
        // import refuses it with the role error of the Excel validation.
        importUsers(edit(exported, "Users", 6, "NO_SUCH_ROLE"), XLSX).andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("EXCEL_USERS_VALIDATION_ROLE_NOT_FOUND") }
        }
        // A Mark label of "FLOW" is refused as the label of another export.
        importUsers(edit(exported, "Mark", 0, "FLOW"), XLSX).andExpect { jsonPath("$.errors[0].code") { value("EXCEL_VALIDATION_INCORRECT_LABEL") } }
    }

    @Test
    fun `the login history lists the logins`() {
        createUser("emil")
        // One wrong password, then a successful login. The history lists them newest first.
        mockMvc.login("emil", "Wrong-Passw0rd!")
        mockMvc.accessToken("emil")
        mockMvc.get("/users/emil/login-history") { auth() }.andExpect {
            status { isOk() }
            jsonPath("$.events[*].type") { value(contains("SUCCESS", "BAD_CREDENTIALS")) }
        }
    }

    private fun createUser(login: String, password: String = PASSWORD) = mockMvc.post("/users") { auth(); json(newUser(login, password, "ADMIN")) }

    /**
     * firstName capitalises the first character of the login. Email is the login at localhost.
     */
    private fun newUser(login: String, password: String, role: String) = mapOf(
        "userLogin" to login, "firstName" to login.replaceFirstChar { it.uppercase() }, "lastName" to "Smith",
        "email" to "$login@localhost", "password" to password, "roles" to listOf(role)
    )

    /**
     * Uploads the bytes as multipart field "file" with the given content type, plus the admin
     * token.
     */
    private fun importUsers(content: ByteArray, type: String) =
        mockMvc.multipart("/users/import") { auth(); file(MockMultipartFile("file", "users.xlsx", type, content)) }

    /**
     * The Mark sheet keeps its label in row 0, and the other sheets' first data row is row 1.
     */
    private fun edit(workbook: ByteArray, sheet: String, column: Int, value: String): ByteArray =
        XSSFWorkbook(ByteArrayInputStream(workbook)).use {
            // The exported cells hold inline strings, which a new value does not replace.
            val row = it.getSheet(sheet).getRow(if (sheet == "Mark") 0 else 1)
            row.removeCell(row.getCell(column))
            // Builds a new cell in place of the removed one, so the written value is the one read
            // on import.
            row.createCell(column).setCellValue(value)
            // Written inside use, so the workbook is closed only after its bytes are taken.
            ByteArrayOutputStream().apply { it.write(this) }.toByteArray()
        }

    /**
     * Adds the current admin token as a bearer header to any request built with the DSL.
     */
    private fun org.springframework.test.web.servlet.MockHttpServletRequestDsl.auth() = bearer(token)

    private companion object {
        const val XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    }
}
