/*
 * Unit-tests the authorization service and facade without Spring. The rights port is replaced by
 * an in-memory object driven by two mutable sets, and the other ports are Mockito mocks. Each test
 * adds right codes or readable tag ids, then checks whether a facade check throws
 * UnauthorizedException or passes. The service combinators are checked both for their outcome and
 * for the name they build, where each term is suffixed with + or - for its result. The owner port
 * answers with a login other than the current one until a test re-stubs it.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.GetDecisionTablesFromCacheResult
import io.oblevik.studio.app.common.out.port.GetDecisionTablesPort
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsFromCacheResult
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsPort
import io.oblevik.studio.app.common.out.port.GetFunctionsPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreePort
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsPort
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerPort
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertDoesNotThrow
import org.junit.jupiter.api.assertThrows
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`

class AuthorizationFacadeTest {

    /**
     * These are the right codes the fake port grants. JUnit makes a new instance per test method,
     * so each test starts with none.
     */
    private val rights = mutableSetOf<String>()
    /**
     * These are the tag ids the fake treats as readable. containsAll makes an empty id set always
     * readable.
     */
    private val readableTagIds = mutableSetOf<Int>()
    private val checkRightPort = object : CheckRightPort {
        private fun result(authorized: Boolean) = CheckRightResult(authorized)
        override fun hasRight(event: CheckRightEvent) = result(event.right in rights)
        // Parametrization checks pass on the bare codes PAR_R and PAR_W. Profile checks append the
        // code, so profile P1 needs PAR_R_P1 or PAR_W_P1.
        override fun hasAnyParametrizationReadRight() = result("PAR_R" in rights)
        override fun hasAnyParametrizationWriteRight() = result("PAR_W" in rights)
        override fun hasProfileReadRight(profileCode: String) = result("PAR_R_$profileCode" in rights)
        override fun hasProfileWriteRight(profileCode: String) = result("PAR_W_$profileCode" in rights)
        override fun hasDecisionTablesAccessTagReadRight(ids: Set<Int>) = result(readableTagIds.containsAll(ids))
        // Tag write checks, domain element tag checks and work-session tag checks always refuse in
        // this fake.
        override fun hasDecisionTablesAccessTagWriteRight(ids: Set<Int>) = result(false)
        override fun hasFunctionsAccessTagReadRight(ids: Set<Int>) = result(readableTagIds.containsAll(ids))
        override fun hasFunctionsAccessTagWriteRight(ids: Set<Int>) = result(false)
        override fun hasDomainConfigurationElementsAccessTagReadRight(ids: Set<Int>) = result(false)
        override fun hasDomainConfigurationElementsAccessTagWriteRight(ids: Set<Int>) = result(false)
        override fun hasWorkSessionElementsAccessTagReadRight(workSessionId: Int) = result(false)
        override fun hasWorkSessionElementsAccessTagWriteRight(workSessionId: Int) = result(false)
    }
    /**
     * Fixes the current login that owner checks compare against.
     */
    private val securityProvider = mock(SecurityProvider::class.java).also { `when`(it.currentUserLogin).thenReturn("bob") }
    private val service = AuthorizationService(checkRightPort, securityProvider)
    private val flows = mock(GetFlowsDescriptorsPort::class.java).also {
        // Only flow F1 has a descriptor, carrying one version tag with id 7.
        `when`(it.handle(any())).thenReturn(
            GetFlowsDescriptorsFromCacheResult(
                mapOf("F1" to GetFlowsDescriptorsFromCacheResult.Flow(setOf(GetFlowsDescriptorsFromCacheResult.VersionRelatedTag(7))))
            )
        )
    }
    /**
     * By default the owner differs from the current login, so owner checks fail until re-stubbed.
     */
    private val owners = mock(GetWorkSessionOwnerPort::class.java).also { `when`(it.handle(any())).thenReturn("alice") }
    private val facade = AuthorizationFacade(
        service,
        owners,
        mock(GetProfilesOfWorkSessionElementsPort::class.java),
        mock(GetDomainConfigurationElementPort::class.java),
        mock(GetDomainConfigurationTreePort::class.java),
        mock(GetDecisionTablesPort::class.java),
        mock(GetFunctionsPort::class.java),
        flows,
    )

    /**
     * Mockito's any() returns null, which Kotlin rejects for non-null parameters. The cast to an
     * erased T lets that null through at compile time.
     */
    private fun <T> any(): T = org.mockito.ArgumentMatchers.any<T>() as T

    @Test
    fun `combinators evaluate infix, two-argument and group forms`() {
        rights += "A"
        with(service) {
            // With only A granted, A OR B passes and A AND B fails. forceAccess passes, so AND
            // with A passes.
            assertTrue((hasRight("A") OR hasRight("B")).authorized)
            assertFalse((hasRight("A") AND hasRight("B")).authorized)
            assertTrue(AND(hasRight("A"), forceAccess()).authorized)
            assertFalse(OR(hasRight("B"), hasRight("C")).authorized)
            // Empty groups take the identity values: OR of nothing fails and AND of nothing
            // passes.
            assertFalse(group(emptyList(), AuthorizationService.LogicalOperator.OR).authorized)
            assertTrue(group(emptyList(), AuthorizationService.LogicalOperator.AND).authorized)
            // The name wraps the group in parentheses. A passes, isOwner(alice) fails against the
            // current login, and the trailing - marks the failed AND.
            assertEquals("(A+ AND isOwner(alice)-)-", (hasRight("A") AND isOwner("alice")).name)
        }
        assertTrue(service.isAuthorized { hasRight("A") })
        val refusal = assertThrows<UnauthorizedException> { service.check { hasRight("B") } }
        // The refusal message carries the name of the failing term.
        assertTrue(refusal.message!!.contains("B-"))
        // A blank right code is rejected as an illegal argument rather than treated as a refusal.
        assertThrows<IllegalArgumentException> { service.check { hasRight(" ") } }
    }

    @Test
    fun `plain right rule`() {
        assertThrows<UnauthorizedException> { facade.checkGetLicensesAccess() }
        rights += "SYSTEM_CONFIG_ACCESS"
        assertDoesNotThrow { facade.checkGetLicensesAccess() }
        // The block-user check passes on the same SYSTEM_CONFIG_ACCESS right.
        assertDoesNotThrow { facade.checkBlockUserAccess() }
    }

    @Test
    fun `profile right rule needs read and write of that profile`() {
        rights += "PAR_R_P1"
        // The profile read right alone is not enough. Once write is added, P1 passes but P2 still
        // fails because rights are per profile.
        assertThrows<UnauthorizedException> { facade.checkCreateDomainTypeAccess("P1") }
        rights += "PAR_W_P1"
        assertDoesNotThrow { facade.checkCreateDomainTypeAccess("P1") }
        assertThrows<UnauthorizedException> { facade.checkCreateDomainTypeAccess("P2") }
    }

    @Test
    fun `access tag rule checks the ids of the element versions`() {
        rights += "PAR_R"
        // Tag 7 on F1 is not yet readable, so F1 fails. F2 has no descriptor and passes. Adding 7
        // lets F1 pass.
        assertThrows<UnauthorizedException> { facade.checkGetFlowAccess("F1", "P1") }
        assertDoesNotThrow { facade.checkGetFlowAccess("F2", "P1") }
        readableTagIds += 7
        assertDoesNotThrow { facade.checkGetFlowAccess("F1", "P1") }
    }

    @Test
    fun `owner rule passes the owner or SESSION_WRITE_ALL`() {
        // The check passes only when the owner equals the current login, or when SESSION_WRITE_ALL
        // is held for a session owned by someone else.
        assertThrows<UnauthorizedException> { facade.checkRejectWorkSessionAccess(1) }
        `when`(owners.handle(any())).thenReturn("bob")
        assertDoesNotThrow { facade.checkRejectWorkSessionAccess(1) }
        `when`(owners.handle(any())).thenReturn("alice")
        rights += "SESSION_WRITE_ALL"
        assertDoesNotThrow { facade.checkRejectWorkSessionAccess(1) }
    }
}
