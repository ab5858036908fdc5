/*
 * Checks the access-info endpoints against an in-memory database seeded by SQL. The seed holds a
 * READER role with a default-profile read right and a SECRET right, an access-controlled SECRET
 * tag, and a three-level domain configuration tree whose leaf carries that tag. Each request uses
 * a fresh user from the token helper, which saves the login with an optional role and obtains an
 * access token for it. The expected answers show how use cases and tag permissions follow from the
 * role: ADMIN, no role, or READER.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.accessToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.json
import io.oblevik.studio.app.saveUser
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.context.jdbc.Sql
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemRoleRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

@ProdMvcTest("spring.datasource.url=jdbc:h2:mem:authz;DB_CLOSE_DELAY=-1")
@Sql(
    statements = [
        "MERGE INTO system_rights (code) KEY (code) VALUES ('PAR_R_DEFAULT')",
        "MERGE INTO system_roles (code) KEY (code) VALUES ('READER')",
        "MERGE INTO system_rights (code) KEY (code) VALUES ('SECRET')",
        "MERGE INTO system_role_rights (role_id, right_code) KEY (role_id, right_code) SELECT r.id, s.code FROM system_roles r, system_rights s WHERE r.code = 'READER' AND s.code IN ('PAR_R_DEFAULT', 'SECRET')",
        "MERGE INTO tag (name, access_control) KEY (name) VALUES ('SECRET', TRUE)",
        "MERGE INTO domain_configuration_element (id, profile_code, path, code, parent_id, collection) KEY (id) VALUES (1, 'DEFAULT', 'root', 'root', NULL, FALSE), (2, 'DEFAULT', 'root.items', 'items', 1, TRUE), (3, 'DEFAULT', 'root.items.secret', 'secret', 2, FALSE)",
        "MERGE INTO domain_configuration_element_tag (element_id, tag_name) KEY (element_id, tag_name) VALUES (3, 'SECRET')",
    ]
)
class AccessInfoControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val systemRoleRepository: SystemRoleRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
) {

    @Test
    fun `access info gives each use case as the user's rights allow`() {
        // For ADMIN, GetLicenses, CreateDomainType and RestoreSystemVersion are true, while
        // PublishWorkSession and element details are false. SECRET appears as an empty array,
        // meaning no tag permissions.
        accessInfo(token("authz-admin", "ADMIN")).andExpect {
            status { isOk() }
            jsonPath("$.usecases.GetLicenses") { value(true) }
            jsonPath("$.usecases.CreateDomainType") { value(true) }
            jsonPath("$.usecases.PublishWorkSession") { value(false) }
            jsonPath("$.usecases.RestoreSystemVersion") { value(true) }
            jsonPath("$.usecases.GetDomainConfigurationElementDetails") { value(false) }
            jsonPath("$.tags.SECRET") { isArray() }
            jsonPath("$.tags.SECRET[0]") { doesNotExist() }
        }
        // A user with no role gets a 200 answer but no admin use cases.
        accessInfo(token("authz-user", null)).andExpect {
            status { isOk() }
            jsonPath("$.usecases.GetLicenses") { value(false) }
            jsonPath("$.usecases.CreateDomainType") { value(false) }
        }
        // READER, holding only PAR_R_DEFAULT and SECRET, reads the domain and element details and
        // gets READ then WRITE on SECRET. It is still refused the admin use cases.
        accessInfo(token("authz-reader", "READER")).andExpect {
            status { isOk() }
            jsonPath("$.usecases.GetDomainDefinition") { value(true) }
            jsonPath("$.usecases.GetDomainConfigurationElementDetails") { value(true) }
            jsonPath("$.tags.SECRET[0]") { value("READ") }
            jsonPath("$.tags.SECRET[1]") { value("WRITE") }
            jsonPath("$.usecases.ReadParametrization") { value(true) }
            jsonPath("$.usecases.RestoreSystemVersion") { value(false) }
            jsonPath("$.usecases.CreateDomainType") { value(false) }
            jsonPath("$.usecases.GetLicenses") { value(false) }
        }
    }

    @Test
    fun `collection access info answers admin and refuses a user without rights`() {
        collectionAccessInfo(token("authz-admin2", "ADMIN")).andExpect {
            status { isOk() }
            jsonPath("$.collections[0].code") { value("items") }
            jsonPath("$.collections[0].elements[0].path") { value("root.items.secret") }
            // Seen from root, the items collection lists its secret element, and for ADMIN that
            // element is not readable.
            jsonPath("$.collections[0].elements[0].read") { value(false) }
        }
        // A user with no role is refused outright here with 403, whereas /access-info answered
        // such a user with 200.
        collectionAccessInfo(token("authz-user2", null)).andExpect { status { isForbidden() } }
    }

    @Test
    fun `access info for a work session that does not exist answers not found`() {
        mockMvc.post("/access-info") {
            bearer(token("authz-admin3", "ADMIN"))
            // No work session 999 is seeded, so the lookup fails with WORK_SESSION_NOT_FOUND and
            // 404.
            json(mapOf("profileCode" to "DEFAULT", "workSessionId" to 999))
        }.andExpect {
            status { isNotFound() }
            jsonPath("$.errors[0].code") { value("WORK_SESSION_NOT_FOUND") }
        }
    }

    private fun accessInfo(token: String) = mockMvc.post("/access-info") {
        bearer(token)
        contentType = APPLICATION_JSON
        content = """{"profileCode":"DEFAULT","domainPath":"root.items.secret"}"""
    }

    private fun collectionAccessInfo(token: String) = mockMvc.post("/access-info/domain/configuration/collection?profileCode=DEFAULT") {
        bearer(token)
        contentType = APPLICATION_JSON
        content = """{"path":"root"}"""
    }

    /**
     * Every call site passes its own login because DB_CLOSE_DELAY=-1 keeps the in-memory database
     * alive across tests. orElseThrow fails if the named role was not seeded.
     */
    private fun token(login: String, role: String?): String {
        systemUserRepository.saveUser(login, passwordEncoder, role?.let { systemRoleRepository.findByCode(it).orElseThrow() })
        return mockMvc.accessToken(login)
    }
}
