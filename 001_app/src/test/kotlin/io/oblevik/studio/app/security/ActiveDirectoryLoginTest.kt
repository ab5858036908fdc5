/*
 * Boots the app with the prod and active-directory profiles and points the directory URL at an
 * LDAP server started on a port chosen at class load. The first test logs in with directory
 * credentials, checks the token's authorities and the local user record created for the login,
 * then logs out twice to see the token refused. The second test covers a wrong directory password
 * and a suspended local user.
 */
package io.oblevik.studio.app.security

import com.auth0.jwt.JWT
import io.oblevik.studio.app.accessToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.login
import io.oblevik.stubs.ldap.LdapDirectoryStandIn
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity
import pl.dormezo.hyperon.common.security.domain.UserStatus

@SpringBootTest(
    properties = [
        "spring.datasource.url=jdbc:h2:mem:adcas-ad;DB_CLOSE_DELAY=-1",
        "oblevik.studio.security.token.generation.secret=test-secret",
    ]
)
@AutoConfigureMockMvc
@ActiveProfiles("prod", "active-directory")
class ActiveDirectoryLoginTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
) {

    @Test
    fun `a directory user logs in with the roles its groups map to and logs out`() {
        val accessToken = mockMvc.accessToken("alice", "Alice-Passw0rd!")
        // JWT.decode reads the claims without checking the signature, which is enough to inspect
        // the granted authorities.
        assertTrue(JWT.decode(accessToken).getClaim("authorities").asList(String::class.java).contains("SYSTEM_CONFIG_ACCESS"))
        val user = systemUserRepository.findByLogin("alice").orElseThrow()
        // The directory login is stored locally with exactly the ADMIN role and flagged as
        // externally managed.
        assertEquals(listOf("ADMIN"), user.roles.map { it.code })
        assertTrue(user.isExternallyManaged)

        Thread.sleep(1000) // the logout barrier is in whole seconds: a token of the logout's own second still passes
        mockMvc.post("/logout") { bearer(accessToken) }.andExpect { status { isOk() } }
        // A second logout with the same token answers 401, so the first logout invalidated it.
        mockMvc.post("/logout") { bearer(accessToken) }.andExpect { status { isUnauthorized() } }
    }

    @Test
    fun `a wrong directory password and a blocked local user are refused`() {
        mockMvc.login("alice", "Wrong-Passw0rd!").andExpect { status { isUnauthorized() } }
        // A local user is saved with only a login and SUSPENDED status, and the login must be
        // refused for it.
        systemUserRepository.save(SystemUserEntity().apply { login = "bob"; status = UserStatus.SUSPENDED })
        mockMvc.login("bob", "Bob-Passw0rd!").andExpect { status { isUnauthorized() } }
    }

    companion object {
        /**
         * Started when the class loads, before Spring resolves the dynamic property that reads its
         * port.
         */
        private val directory = LdapDirectoryStandIn(0).start()

        @JvmStatic
        @DynamicPropertySource
        fun directoryUrl(registry: DynamicPropertyRegistry) {
            // The supplier is evaluated when the property is resolved, giving the URL the
            // directory's actual port.
            registry.add("oblevik.studio.security.active-directory.url") { "ldap://localhost:${directory.port}/" }
        }

        @JvmStatic
        @AfterAll
        fun stopDirectory() = directory.stop()
    }
}
