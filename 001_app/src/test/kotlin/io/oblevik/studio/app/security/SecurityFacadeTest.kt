package io.oblevik.studio.app.security

import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.dto.GetAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetDomainConfigurationCollectionAccessInfoQuery
import io.oblevik.studio.app.security.usecase.SecurityFacade
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.security.test.context.support.WithMockUser
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.jdbc.Sql

@SpringBootTest(properties = ["spring.datasource.url=jdbc:h2:mem:authz-test;DB_CLOSE_DELAY=-1"])
@ActiveProfiles("test")
@Sql(statements = ["MERGE INTO system_users (login, status, created_date, externally_managed) KEY (login) VALUES ('bob', 'ACTIVE', CURRENT_TIMESTAMP, FALSE)"])
class SecurityFacadeTest(@Autowired private val securityFacade: SecurityFacade) {

    private val query = GetAccessInfoQuery(profileCode = "DEFAULT", domainPath = null, workSessionId = null)
    private val collectionQuery = GetDomainConfigurationCollectionAccessInfoQuery(path = "root", profileCode = "DEFAULT")

    @Test
    @WithMockUser("admin")
    fun `admin passes the checks its seeded rights allow`() {
        val usecases = securityFacade.getAccessInfo(query).usecases
        assertEquals(114, usecases.size)
        assertEquals(
            mapOf("GetLicenses" to true, "CreateDomainType" to true, "ExportContext" to true, "GetDomainConfigurationElementDetails" to false),
            usecases.filterKeys { it in setOf("GetLicenses", "CreateDomainType", "ExportContext", "GetDomainConfigurationElementDetails") }
        )
        assertEquals(emptyList<Any>(), securityFacade.getDomainConfigurationCollectionAccessInfo(collectionQuery).collections)
    }

    @Test
    @WithMockUser("bob")
    fun `a user without rights is refused`() {
        val usecases = securityFacade.getAccessInfo(query).usecases
        assertEquals(listOf("GetWorkSession"), usecases.filterValues { it }.keys.toList())
        assertThrows<UnauthorizedException> { securityFacade.getDomainConfigurationCollectionAccessInfo(collectionQuery) }
    }
}
