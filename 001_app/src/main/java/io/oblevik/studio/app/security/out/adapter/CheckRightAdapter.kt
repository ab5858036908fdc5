/*
 * Answers each rights question from the right codes cached for the current login, which are read
 * from UsersCacheManager on every call. Profile checks accept the global code or the code suffixed
 * with the profile. Tag checks load the elements by id, gather their tags, keep the access-control
 * ones and demand a right for each. The write variants of the tag checks reuse the read ones,
 * since one tag right covers both.
 */
package io.oblevik.studio.app.security.out.adapter

import io.oblevik.studio.app.decisiontables.out.adapter.jpa.DecisionTableRepository
import io.oblevik.studio.app.domainconfiguration.out.adapter.jpa.DomainConfigurationElementRepository
import io.oblevik.studio.app.flow.out.adapter.jpa.FlowRepository
import io.oblevik.studio.app.function.out.adapter.jpa.FunctionRepository
import io.oblevik.studio.app.security.SecurityProvider
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.app.security.port.out.GetAccessControlTagsPort
import io.oblevik.studio.app.tag.out.adapter.jpa.TagRepository
import io.oblevik.studio.app.worksession.out.adapter.jpa.WorkSessionElementRepository
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import pl.dormezo.hyperon.common.security.cache.UsersCacheManager

/**
 * Rights are the codes the current user's roles hold. PAR_R and PAR_W read and write every profile,
 * PAR_R_<profile> and PAR_W_<profile> one profile. The right named after an access-control tag
 * gives reading and writing the elements that carry the tag; the tags are those of the tag area.
 */
@Component
@Transactional(readOnly = true)
internal class CheckRightAdapter(
    private val securityProvider: SecurityProvider,
    private val usersCacheManager: UsersCacheManager,
    private val tagRepository: TagRepository,
    private val flowRepository: FlowRepository,
    private val decisionTableRepository: DecisionTableRepository,
    private val functionRepository: FunctionRepository,
    private val domainConfigurationElementRepository: DomainConfigurationElementRepository,
    private val workSessionElementRepository: WorkSessionElementRepository,
) : CheckRightPort, GetAccessControlTagsPort {

    override fun hasRight(event: CheckRightEvent) = result(event.right in rights())

    /**
     * Any code equal to PAR_R or starting with PAR_R_ counts, so PAR_R_P1 passes and a code like
     * PAR_RX does not.
     */
    override fun hasAnyParametrizationReadRight() = result(rights().any { it == READ || it.startsWith("${READ}_") })

    override fun hasAnyParametrizationWriteRight() = result(rights().any { it == WRITE || it.startsWith("${WRITE}_") })

    override fun hasProfileReadRight(profileCode: String) = hasProfileRight(READ, profileCode)

    override fun hasProfileWriteRight(profileCode: String) = hasProfileRight(WRITE, profileCode)

    /**
     * findAllById skips ids it cannot find, so unknown ids add no tags and cannot refuse access.
     */
    override fun hasDecisionTablesAccessTagReadRight(ids: Set<Int>) =
        hasTagRights(decisionTableRepository.findAllById(ids).flatMap { it.tags })

    override fun hasDecisionTablesAccessTagWriteRight(ids: Set<Int>) = hasDecisionTablesAccessTagReadRight(ids)

    /**
     * The same ids are looked up both as functions and as flows, and the tags of both are joined.
     */
    override fun hasFunctionsAccessTagReadRight(ids: Set<Int>) =
        hasTagRights(functionRepository.findAllById(ids).flatMap { it.tags } + flowTags(ids))

    override fun hasFunctionsAccessTagWriteRight(ids: Set<Int>) = hasFunctionsAccessTagReadRight(ids)

    override fun hasDomainConfigurationElementsAccessTagReadRight(ids: Set<Int>) =
        hasTagRights(domainConfigurationElementRepository.findAllById(ids).flatMap { it.tags })

    override fun hasDomainConfigurationElementsAccessTagWriteRight(ids: Set<Int>) =
        hasDomainConfigurationElementsAccessTagReadRight(ids)

    override fun hasWorkSessionElementsAccessTagReadRight(workSessionId: Int) =
        hasTagRights(workSessionElementRepository.findByWorkSessionId(workSessionId).flatMap { it.tags })

    override fun hasWorkSessionElementsAccessTagWriteRight(workSessionId: Int) =
        hasWorkSessionElementsAccessTagReadRight(workSessionId)

    /**
     * With rights {PAR_R_P1}, profile P1 passes and P2 fails, while PAR_R alone passes every
     * profile; rights() is read once for both tests.
     */
    private fun hasProfileRight(right: String, profileCode: String) =
        rights().let { result(right in it || "${right}_$profileCode" in it) }

    /**
     * Example: tags [A, B, A] with access-control tags {A} pass when the rights include A and fail
     * otherwise. B is ignored, and duplicates change nothing.
     */
    private fun hasTagRights(tags: List<String>): CheckRightResult {
        // When nothing is tagged, access is allowed and neither the tag table nor the user cache
        // is read.
        if (tags.isEmpty()) {
            return result(true)
        }
        val accessControlTags = handle()
        val rights = rights()
        return result(tags.filter { it in accessControlTags }.all { it in rights })
    }

    /**
     * Loads the whole tag table on every call and keeps the names of tags marked accessControl.
     */
    override fun handle(): Set<String> = tagRepository.findAll().filter { it.accessControl }.map { it.name }.toSet()

    // Flows are checked with the function access tags, so the tags of the flow versions count too.
    private fun flowTags(ids: Set<Int>): List<String> = flowRepository.findAllById(ids).flatMap { it.tags }

    /**
     * Looked up by the login that SecurityProvider reports for the current user.
     */
    private fun rights(): Set<String> = usersCacheManager.getUserCacheEntry(securityProvider.currentUserLogin).rights

    private fun result(authorized: Boolean) = CheckRightResult(authorized)

    private companion object {
        const val READ = "PAR_R"
        const val WRITE = "PAR_W"
    }
}
