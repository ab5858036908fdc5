/*
 * Logs in as admin under the prod profile, creates a flow through the API, then asks the
 * request-body generation endpoint for that flow. The expected body has the flow code with a
 * prefix and one null entry for each declared argument; an unknown code is refused.
 */
package io.oblevik.studio.app.externalrequest

import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.adminToken
import io.oblevik.studio.app.bearer
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

/**
 * Same properties as ConsoleControllerTest, so both classes may share one cached context and its
 * console database.
 */
@ProdMvcTest("spring.datasource.url=jdbc:h2:mem:console;DB_CLOSE_DELAY=-1")
class ExternalRequestControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
) {

    @Test
    fun `the body names the flow and each of its arguments, an unknown flow is refused`() {
        val token = mockMvc.adminToken(systemUserRepository, passwordEncoder)
        // Sends raw JSON strings, unlike the json helper, so the flow body can be written by hand.
        fun post(path: String, json: String) = mockMvc.post(path) {
            bearer(token)
            contentType = APPLICATION_JSON
            content = json
        }
        // Splices in the arguments list; the start node calls calc with the input in, stores the
        // result, and the end node links back to start.
        fun createFlow(code: String, arguments: String) = post("/flows?profileCode=DEFAULT", """
            {"code":"$code","description":"d","tags":[],"body":{"startNodeId":"start","arguments":$arguments,
             "variables":[{"name":"result","value":1,"type":"number","returned":true}],
             "nodes":[{"id":"start","action":{"type":"FUNCTION","value":"calc","outputVariable":"result",
                       "arguments":[{"type":"INPUT","value":"in"}]},"defaultNextNode":"end"},
                      {"id":"end","link":{"condition":"true","target":"start"}}]}}
        """).andExpect { status { isOk() } }
        // Sends only the code; the profile comes from the query parameter.
        fun generate(code: String) = post("/generate/request-body-to-runtime-rest-invoker?profileCode=DEFAULT", """{"code":"$code"}""")

        // Declares two arguments, in and rate, so the generated body must list both.
        createFlow("two-arguments", """["in","rate"]""")

        generate("two-arguments").andExpect {
            status { isOk() }
            // strict = true requires exactly these fields: two-arguments becomes
            // FLOW__two-arguments, and each argument maps to null.
            content { json("""{"code":"FLOW__two-arguments","arguments":{"in":null,"rate":null}}""", strict = true) }
        }
        // No flow was created with this code, so the answer is 404 FLOW_NOT_FOUND.
        generate("unknown").andExpect {
            status { isNotFound() }
            jsonPath("$.errors[0].code") { value("FLOW_NOT_FOUND") }
        }
    }
}
