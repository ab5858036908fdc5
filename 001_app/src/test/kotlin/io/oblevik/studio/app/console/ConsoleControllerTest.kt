/*
 * Runs Groovy snippets through the console endpoint as admin, under the prod profile with a real
 * token login. It checks the result and captured output, how a thrown exception is reported, and
 * that a blank script is refused.
 */
package io.oblevik.studio.app.console

import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.adminToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.json
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

/**
 * ProdMvcTest adds this property to its own settings, giving this class an in-memory database
 * named console.
 */
@ProdMvcTest("spring.datasource.url=jdbc:h2:mem:console;DB_CLOSE_DELAY=-1")
class ConsoleControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
) {

    @Test
    fun `a script answers with its logs and result, a failing one with its message, a blank one is refused`() {
        // adminToken resets admin's password and logs in, so every call below sends a valid Bearer
        // token.
        val token = mockMvc.adminToken(systemUserRepository, passwordEncoder)
        fun runGroovy(body: String) = mockMvc.post("/console/groovy") {
            bearer(token)
            json(mapOf("body" to body))
        }

        // println output goes into logs, and the last expression, 6 * 7, comes back as
        // functionResult in the text form 42.
        runGroovy("println 'hello'; 6 * 7").andExpect {
            status { isOk() }
            jsonPath("$.logs[0]") { value("hello") }
            jsonPath("$.functionResult") { value("42") }
            jsonPath("$.messages") { isEmpty() }
            jsonPath("$.success") { value(true) }
        }
        // A thrown exception still answers 200; the failure shows as success false, with the
        // exception's simple class name and its message.
        runGroovy("throw new IllegalStateException('boom')").andExpect {
            status { isOk() }
            jsonPath("$.messages[0].type") { value("IllegalStateException") }
            jsonPath("$.messages[0].message") { value("boom") }
            jsonPath("$.success") { value(false) }
        }
        // A body of only whitespace fails validation with 400 and is not run.
        runGroovy(" ").andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("MUST_BE_NOT_BLANK") }
        }
    }
}
