/*
 * Runs a full CAS login against a CAS server started in the companion, with the prod and cas
 * profiles active. The test follows the app's redirect to that server over real HTTP and takes the
 * ticket from the server's redirect. It passes the ticket to /login/cas, which redirects to the
 * front end with a refresh token in the query. The test also checks that the user's externally
 * managed flag is cleared and that a ticket used twice is refused.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import io.oblevik.stubs.cas.CasServerStandIn
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get
import org.springframework.web.util.UriComponentsBuilder
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

@SpringBootTest(
    properties = [
        "spring.datasource.url=jdbc:h2:mem:adcas-cas;DB_CLOSE_DELAY=-1",
        "oblevik.studio.security.token.generation.secret=test-secret",
    ]
)
@AutoConfigureMockMvc
@ActiveProfiles("prod", "cas")
class CasLoginTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
) {

    @Test
    fun `a CAS login ends in the redirect with a refresh token, makes the user local again, and a ticket counts once`() {
        // Flags admin as externally managed first, so the later assertion shows that the CAS login
        // cleared the flag.
        systemUserRepository.save(systemUserRepository.findByLogin("admin").orElseThrow().apply { isExternallyManaged = true })
        val casLogin = mockMvc.get("/login").andExpect { status { is3xxRedirection() } }.andReturn().response.redirectedUrl!!
        // MockMvc cannot reach the external server, so the JDK client sends the credentials. Its
        // default policy does not follow redirects, which keeps the Location header readable.
        val ticketUrl = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("$casLogin&username=admin&password=cas-password")).build(),
            HttpResponse.BodyHandlers.discarding()
        ).headers().firstValue("Location").orElseThrow()
        val ticket = UriComponentsBuilder.fromUriString(ticketUrl).build().queryParams.getFirst("ticket")!!

        val redirect = mockMvc.get("/login/cas") { param("ticket", ticket) }
            .andExpect { status { is3xxRedirection() } }.andReturn().response.redirectedUrl!!
        // The refresh token is the remainder after the fixed redirect prefix. verify checks its
        // HMAC256 signature with the configured secret and its subject.
        val refreshToken = redirect.removePrefix("http://localhost:3000/login/token?refreshToken=")
        assertEquals("admin", JWT.require(Algorithm.HMAC256("test-secret")).build().verify(refreshToken).subject)
        assertFalse(systemUserRepository.findByLogin("admin").orElseThrow().isExternallyManaged)

        // Replaying the same ticket answers 401.
        mockMvc.get("/login/cas") { param("ticket", ticket) }.andExpect { status { isUnauthorized() } }
    }

    companion object {
        /**
         * Started when the class loads, so its port is known when casUrl registers the server URL.
         */
        private val cas = CasServerStandIn(0, mapOf("admin" to "cas-password")).start()

        @JvmStatic
        @DynamicPropertySource
        fun casUrl(registry: DynamicPropertyRegistry) {
            registry.add("oblevik.studio.security.cas.server-url") { "http://localhost:${cas.port}/cas" }
        }

        @JvmStatic
        @AfterAll
        fun stopCas() = cas.stop()
    }
}
