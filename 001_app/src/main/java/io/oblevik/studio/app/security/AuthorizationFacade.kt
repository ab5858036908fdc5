/*
 * Maps each application operation to an authorization rule and hands it to AuthorizationService.
 * The rule is either a prebuilt check value or a rule composed inline from rights helpers joined
 * with infix AND/OR. Most public methods are one-line delegations. The others first resolve what
 * the rule needs through outbound ports: a work session's owner, the profiles of its elements, or
 * numeric ids of decision tables, functions, flows and domain configuration elements read from
 * per-profile caches. Those ids feed the access-tag rights, so a rule can depend on tags attached
 * to specific elements. The class holds no mutable state, so each call does its own lookups and
 * then its check.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.Timer
import io.oblevik.studio.app.common.out.port.GetDecisionTablesFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetDecisionTablesPort
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsPort
import io.oblevik.studio.app.common.out.port.GetFunctionsFromCacheEvent
import io.oblevik.studio.app.common.out.port.GetFunctionsPort
import io.oblevik.studio.app.domainconfiguration.out.port.FilterDomainConfigurationElementsEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreeFromCacheEvent
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreePort
import io.oblevik.studio.app.exception.CannotBlockYourselfException
import io.oblevik.studio.app.exception.CannotDeleteYourselfException
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsEvent
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsPort
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerEvent
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerPort
import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationTreeNode
import io.oblevik.studio.domain.domainconfiguration.DomainConfigurationTreeNodeType
import io.oblevik.studio.domain.worksession.vo.WorkSessionId

/**
 * Every dependency is injected through the constructor and never reassigned. Because nothing is
 * cached between calls, each check that needs owners, profiles or ids reads them again through the
 * ports.
 */
class AuthorizationFacade(
    private val authorizationService: AuthorizationService,
    private val getWorkSessionOwnerPort: GetWorkSessionOwnerPort,
    private val getProfilesOfWorkSessionElementsPort: GetProfilesOfWorkSessionElementsPort,
    private val getDomainConfigurationElementPort: GetDomainConfigurationElementPort,
    private val getDomainConfigurationTreePort: GetDomainConfigurationTreePort,
    private val getDecisionTablesPort: GetDecisionTablesPort,
    private val getFunctionsPort: GetFunctionsPort,
    private val getFlowsPort: GetFlowsDescriptorsPort
) {

    /**
     * License checks, like most parameterless checks below, pass a fixed check value that carries
     * no data from the request.
     */
    fun checkGetLicensesAccess() {
        authorizationService.check(LicensesAccessCheck)
    }
    fun checkCreateLicenseAccess() {
        authorizationService.check(CreateLicenseAccessCheck)
    }
    fun checkDeleteLicenseAccess() {
        authorizationService.check(DeleteLicenseAccessCheck)
    }
    fun checkDecodeLicenseAccess() {
        authorizationService.check(DecodeLicenseAccessCheck)
    }
    fun checkGetWorkSessionsAccess() {
        authorizationService.check(WorkSessionsAccessCheck)
    }
    /**
     * The caller supplies the username directly here, so unlike the id-based work session checks
     * below no owner lookup runs.
     */
    fun checkGetWorkSessionAccess(username: String) {
        authorizationService.check(WorkSessionAccessCheck(username))
    }
    fun checkGetWorkSessionElementsAccess(username: String) {
        authorizationService.check(WorkSessionElementsAccessCheck(username))
    }
    /**
     * Both the owner and the profile codes of the session's elements are fetched before the check,
     * so two port calls happen even when the check then fails. Example: session 12 whose elements
     * sit in profiles A and B yields PublishWorkSessionAccessCheck(12, {A, B}, owner).
     */
    fun checkPublishWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        val profileCodes = getProfilesOfWorkSessionElements(workSessionId)
        authorizationService.check(PublishWorkSessionAccessCheck(workSessionId, profileCodes, userName))
    }
    /**
     * Rejecting needs only the owner, so the profile lookup used by publish is skipped.
     */
    fun checkRejectWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check(RejectWorkSessionAccessCheck(userName))
    }
    /**
     * The rule passes on either the SESSION_READ_ALL right or ownership of the session. The owner
     * lookup always runs first, even when the right alone would be enough.
     */
    fun checkVerifyWorkSessionCohesionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check { hasRight("SESSION_READ_ALL") OR isOwner(userName) }
    }
    fun checkRemoveElementsFromWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check(RemoveElementsFromWorkSessionAccessCheck(userName))
    }
    fun checkReleaseWorkSessionLockAccess() {
        authorizationService.check(ReleaseWorkSessionLockAccessCheck)
    }
    fun checkGetDomainDefinitionAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainDefinitionAccess(profileCode))
    }
    /**
     * Export asks only for profile read, while the verify-import check below also asks for profile
     * write.
     */
    fun checkExportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { hasProfileReadRight(profileCode) }
    }
    fun checkClearDomainDefinitionAccess(profileCode: String) {
        authorizationService.check(ClearDomainDefinitionAccessCheck(profileCode))
    }
    fun checkCreateDomainTypeAccess(profileCode: String) {
        authorizationService.check(CreateDomainTypeAccessCheck(profileCode))
    }
    fun checkDeleteDomainTypeAccess(profileCode: String) {
        authorizationService.check(DeleteDomainTypeAccessCheck(profileCode))
    }
    fun checkUpdateDomainTypeAccess(profileCode: String) {
        authorizationService.check(CheckUpdateDomainTypeAccess(profileCode))
    }
    fun checkImportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check(ImportDomainDefinitionAccessCheck(profileCode))
    }
    fun checkVerifyImportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode) }
    }
    fun checkGetDomainConfigurationTreeAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationTreeAccess(profileCode))
    }
    fun checkExportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { hasProfileReadRight(profileCode) }
    }
    fun checkImportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check(ImportDomainConfigurationAccessCheck(profileCode))
    }
    /**
     * Verifying a configuration import asks only for profile read, unlike verifying a definition
     * import, which also asks for profile write.
     */
    fun checkVerifyImportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { hasProfileReadRight(profileCode) }
    }
    fun checkCreateDomainConfigurationElementHeaderAccess(profileCode: String) {
        authorizationService.check(CreateDomainConfigurationElementHeaderAccessCheck(profileCode))
    }
    fun checkCreateDomainConfigurationElementReferenceAccess(profileCode: String) {
        authorizationService.check(CreateDomainConfigurationElementReferenceAccessCheck(profileCode))
    }
    /**
     * Element-level checks resolve the element's id only when it carries an access-control tag.
     * For an untagged element, the tag part of the write rule receives an empty set.
     */
    fun checkCloneDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    /**
     * Full delete passes every non-collection element id in the profile's cached tree to both tag
     * rules, so the rule spans the whole tree rather than one element.
     */
    fun checkFullDeleteDomainConfigurationAccess(profileCode: String) {
        val ids = getAllDomainConfigurationElementIds(profileCode)
        authorizationService.check {
            hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode) AND
                hasDomainConfigurationElementsAccessTagReadRight(ids) AND hasDomainConfigurationElementsAccessTagWriteRight(ids)
        }
    }
    /**
     * Shallow delete does no id lookup and relies on a fixed check value built from the profile
     * code alone.
     */
    fun checkShallowDeleteDomainConfigurationAccess(profileCode: String) {
        authorizationService.check(CheckShallowDeleteDomainConfigurationAccess(profileCode))
    }
    fun checkDeleteDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkUpdateDomainConfigurationElementHeaderAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkUpdateDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkGetDomainConfigurationAttributeTreeAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationAttributeTreeAccess(profileCode))
    }
    fun checkGetDomainConfigurationCollectionDetailsAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationCollectionDetailsAccess(profileCode))
    }
    fun checkGetDomainConfigurationElementDetailsAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementReadRule(profileCode, ids) }
    }
    fun checkGetDomainConfigurationReferableElementsAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationReferableElementsAccess(profileCode))
    }
    fun checkGetDomainConfigurationCopyableElementsAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationCopyableElementsAccess(profileCode))
    }
    fun checkGetDomainConfigurationCollectionAccessInfoAccess(profileCode: String) {
        authorizationService.check(CheckGetDomainConfigurationCollectionAccessInfoAccess(profileCode))
    }
    /**
     * Computes the tag-gated id set once and evaluates five rules with isAuthorized instead of
     * check, so it returns flags rather than failing. The first flag comes from the read rule. The
     * other four come from the same write rule, so they always hold the same value.
     */
    fun getDomainConfigurationElementAccess(path: String, profileCode: String): DomainConfigurationElementAccess {
        val ids = getDomainConfigurationElementAccessControlTagIds(path, profileCode)
        return DomainConfigurationElementAccess(
            authorizationService.isAuthorized { domainConfigurationElementReadRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) }
        )
    }
    fun checkGetRuntimeTokensAccess() {
        authorizationService.check(TokensAccessCheck)
    }
    fun checkDeleteRuntimeTokensAccess() {
        authorizationService.check(DeleteTokensAccessCheck)
    }
    fun checkCreateRuntimeTokenAccess() {
        authorizationService.check(CreateTokenAccessCheck)
    }
    fun checkGetContextTypesAccess() {
        authorizationService.check(CheckGetContextTypesAccess)
    }
    fun checkClearContextAccess(profileCode: String) {
        authorizationService.check(ClearContextAccessCheck(profileCode))
    }
    fun checkCreateContextTypeAccess(profileCode: String) {
        authorizationService.check(CreateContextTypeAccessCheck(profileCode))
    }
    fun checkImportContextAccess(profileCode: String) {
        authorizationService.check(ImportContextAccessCheck(profileCode))
    }
    fun checkExportContextAccess() {
        // Combines the any-parametrization read right with the raw PAR_W right; both must hold.
        authorizationService.check { hasAnyParametrizationReadRight() AND hasRight("PAR_W") }
    }
    fun checkUpdateContextTypeAccess(profileCode: String) {
        authorizationService.check(CheckUpdateContextTypeAccess(profileCode))
    }
    fun checkDeleteContextTypeAccess(profileCode: String) {
        authorizationService.check(DeleteContextTypeAccessCheck(profileCode))
    }
    fun checkGetTagsAccess() {
        authorizationService.check(TagsAccessCheck)
    }
    /**
     * Listing available tags needs only the any-parametrization read right, not the fixed check
     * used by checkGetTagsAccess.
     */
    fun checkGetAvailableTagsAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    fun checkCreateTagAccess() {
        authorizationService.check(CreateTagAccessCheck)
    }
    fun checkImportTagsAccess() {
        authorizationService.check(ImportTagsAccessCheck)
    }
    fun checkExportTagsAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    fun checkDeleteTagAccess() {
        authorizationService.check(DeleteTagAccessCheck)
    }
    fun checkUpdateTagAccess() {
        authorizationService.check(CheckUpdateTagAccess)
    }
    /**
     * Each tag helper resolves ids on its own, so the lookup for the given type runs twice, once
     * for read and once for write. For ElementType.DOMAIN the codes are treated as element paths,
     * and a null profileCode fails in requireNotNull.
     */
    fun checkSetTagsAccess(type: ElementType, codes: Set<String>, profileCode: String?) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
                hasRight("PAR_W") AND
                hasElementsAccessTagReadRight(type, codes, profileCode) AND
                hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    fun checkGetProfilesAccess() {
        authorizationService.check(ProfilesAccessCheck)
    }
    fun checkCreateProfileAccess() {
        authorizationService.check(CreateProfileAccessCheck)
    }
    fun checkUpdateProfileAccess() {
        authorizationService.check(CheckUpdateProfileAccess)
    }
    fun checkDeleteProfileAccess() {
        authorizationService.check(DeleteProfileAccessCheck)
    }
    fun checkGetUsersAccess() {
        authorizationService.check(UsersAccessCheck)
    }
    fun checkGetUserAccess() {
        authorizationService.check(UserAccessCheck)
    }
    fun checkCreateUserAccess() {
        authorizationService.check(CreateUserAccessCheck)
    }
    fun checkUpdateUserAccess() {
        authorizationService.check { hasRight("SYSTEM_CONFIG_ACCESS") }
    }
    /**
     * The self check runs before the rights check. A caller deleting their own login therefore
     * gets CannotDeleteYourselfException even when they hold SYSTEM_CONFIG_ACCESS. Any other login
     * falls through to the update rule.
     */
    fun checkDeleteUserAccess(login: String) {
        if(authorizationService.isOwner(login).authorized) {
            throw CannotDeleteYourselfException()
        }
        checkUpdateUserAccess()
    }
    /**
     * This overload takes no login and so has no self check. It uses DeleteUserAccessCheck instead
     * of the update rule.
     */
    fun checkDeleteUserAccess() {
        authorizationService.check(DeleteUserAccessCheck)
    }
    /**
     * Activation has no extra rule of its own and reuses the update right.
     */
    fun checkActivateUserAccess() {
        checkUpdateUserAccess()
    }
    /**
     * The same order as delete applies: blocking one's own login raises
     * CannotBlockYourselfException before any right is examined.
     */
    fun checkBlockUserAccess(login: String) {
        if(authorizationService.isOwner(login).authorized) {
            throw CannotBlockYourselfException()
        }
        checkUpdateUserAccess()
    }
    /**
     * Without a login there is nothing to compare, so blocking falls back to the update rule
     * alone.
     */
    fun checkBlockUserAccess() {
        checkUpdateUserAccess()
    }
    fun checkChangeUserPasswordAccess() {
        authorizationService.check(ChangeUserPasswordAccessCheck)
    }
    fun checkImportUsersAccess() {
        authorizationService.check(ImportUsersAccessCheck)
    }
    fun checkExportUsersAccess() {
        authorizationService.check { hasRight("SYSTEM_CONFIG_ACCESS") }
    }
    fun checkGetUserLoginHistoryAccess() {
        authorizationService.check(UserLoginHistoryAccessCheck)
    }
    fun checkInvalidateAllCacheUsersAccess() {
        authorizationService.check(InvalidateAllCacheUsersAccessCheck)
    }
    fun checkInvalidateCacheUserAccess() {
        authorizationService.check(InvalidateCacheUserAccessCheck)
    }
    fun checkGetGrantsAccess() {
        authorizationService.check(CheckGetGrantsAccess)
    }
    fun checkGetRolesAccess() {
        authorizationService.check(RolesAccessCheck)
    }
    fun checkCreateRoleAccess() {
        authorizationService.check(CreateRoleAccessCheck)
    }
    fun checkUpdateRoleAccess() {
        authorizationService.check(CheckUpdateRoleAccess)
    }
    fun checkDeleteRoleAccess() {
        authorizationService.check(DeleteRoleAccessCheck)
    }
    fun checkExportRolesAccess() {
        authorizationService.check { hasRight("SYSTEM_CONFIG_ACCESS") }
    }
    fun checkImportRolesAccess() {
        authorizationService.check(ImportRolesAccessCheck)
    }
    /**
     * Reading configuration parameters uses the inline SYSTEM_CONFIG_ACCESS rule, while saving
     * them uses its own check value.
     */
    fun checkGetConfigParamsAccess() {
        authorizationService.check { hasRight("SYSTEM_CONFIG_ACCESS") }
    }
    fun checkSaveConfigParamsAccess() {
        authorizationService.check(CheckSaveConfigParamsAccess)
    }
    fun checkImportSnapshotAccess() {
        authorizationService.check(ImportSnapshotAccessCheck)
    }
    /**
     * Snapshot export needs only SNAPSHOT_DOWNLOAD, and import goes through
     * ImportSnapshotAccessCheck.
     */
    fun checkExportSnapshotAccess() {
        authorizationService.check { hasRight("SNAPSHOT_DOWNLOAD") }
    }
    fun checkReleaseImportSnapshotLockAccess() {
        authorizationService.check(ReleaseImportSnapshotLockAccessCheck)
    }
    fun checkGetSnapshotImportLocksAccess() {
        authorizationService.check(SnapshotImportLocksAccessCheck)
    }
    fun checkGetWorkSessionLocksAccess() {
        authorizationService.check(WorkSessionLocksAccessCheck)
    }
    fun checkGetSnapshotHistoryAccess() {
        authorizationService.check(SnapshotHistoryAccessCheck)
    }
    fun checkCreateTestCaseAccess() {
        authorizationService.check(CreateTestCaseAccessCheck)
    }
    fun checkUpdateTestCaseAccess() {
        authorizationService.check(CheckUpdateTestCaseAccess)
    }
    fun checkDeleteTestCaseAccess() {
        authorizationService.check(DeleteTestCaseAccessCheck)
    }
    fun checkCreateTestCasePackageAccess() {
        authorizationService.check(CreateTestCasePackageAccessCheck)
    }
    /**
     * Updating a test case package is decided by the single TESTER_WRITE right rather than a check
     * value like its neighbours.
     */
    fun checkUpdateTestCasePackageAccess() {
        authorizationService.check { hasRight("TESTER_WRITE") }
    }
    fun checkDeleteTestCasePackageAccess() {
        authorizationService.check(DeleteTestCasePackageAccessCheck)
    }
    fun checkGetRegionsAccess(profileCode: String) {
        authorizationService.check(RegionsAccessCheck(profileCode))
    }
    fun checkGetRegionAccess(profileCode: String) {
        authorizationService.check(RegionAccessCheck(profileCode))
    }
    /**
     * Region export pairs the any-parametrization read right with read on the given profile.
     */
    fun checkExportRegionAccess(profileCode: String) {
        authorizationService.check { hasAnyParametrizationReadRight() AND hasProfileReadRight(profileCode) }
    }
    fun checkImportRegionAccess(profileCode: String) {
        authorizationService.check(ImportRegionAccessCheck(profileCode))
    }
    fun checkCreateRegionAccess(profileCode: String) {
        authorizationService.check(CreateRegionAccessCheck(profileCode))
    }
    fun checkUpdateRegionAccess(profileCode: String) {
        authorizationService.check(CheckUpdateRegionAccess(profileCode))
    }
    fun checkDeleteRegionAccess(profileCode: String) {
        authorizationService.check(DeleteRegionAccessCheck(profileCode))
    }
    /**
     * Attaching elements to a region applies tag read and write rules over the ids of the named
     * elements of the given type. The profile is non-null here, so DOMAIN paths pass
     * requireNotNull.
     */
    fun checkAttachToRegionAccess(type: ElementType, codes: Set<String>, profileCode: String) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
            hasElementsAccessTagReadRight(type, codes, profileCode) AND
            hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    /**
     * Detaching uses exactly the same rule as attaching.
     */
    fun checkDetachFromRegionAccess(type: ElementType, codes: Set<String>, profileCode: String) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
            hasElementsAccessTagReadRight(type, codes, profileCode) AND
            hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    fun checkCloneVersionAccess(profileCode: String) {
        authorizationService.check(CloneVersionAccessCheck(profileCode))
    }
    fun checkDeleteVersionAccess(profileCode: String) {
        authorizationService.check(DeleteVersionAccessCheck(profileCode))
    }
    fun checkUpdateVersionAccess(profileCode: String) {
        // Version update is composed inline and needs profile read and write on top of the
        // any-parametrization read right.
        authorizationService.check { hasAnyParametrizationReadRight() AND hasProfileReadRight(profileCode) AND hasProfileWriteRight(profileCode) }
    }
    fun checkAddTimelineAccess(profileCode: String) {
        authorizationService.check(AddTimelineAccessCheck(profileCode))
    }
    fun checkDeleteTimelineAccess(profileCode: String) {
        authorizationService.check(DeleteTimelineAccessCheck(profileCode))
    }
    fun checkGetUserVersionsAccess(profileCode: String) {
        authorizationService.check(UserVersionsAccessCheck(profileCode))
    }
    fun checkChangeUserVersionAccess(profileCode: String) {
        authorizationService.check(ChangeUserVersionAccessCheck(profileCode))
    }
    fun checkRestoreSystemVersionAccess(profileCode: String) {
        authorizationService.check(CheckRestoreSystemVersionAccess(profileCode))
    }
    /**
     * Decision-table checks pass ids, not codes. The code is mapped through the profile's cached
     * tables to the ids on its version-related tags, so one code can yield several ids.
     */
    fun checkGetDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckGetDecisionTableAccess(ids))
    }
    fun checkGetDecisionTablesAccess() {
        authorizationService.check(CheckGetDecisionTablesAccess)
    }
    fun checkCompareWithExtractDecisionTablesAccess() {
        authorizationService.check(CompareWithExtractDecisionTablesAccessCheck)
    }
    fun checkCreateDecisionTableAccess() {
        authorizationService.check(CreateDecisionTableAccessCheck)
    }
    fun checkImportDecisionTablesAccess() {
        authorizationService.check(ImportDecisionTablesAccessCheck)
    }
    /**
     * Extract and export of all tables consult no ids, only the any-parametrization read right.
     */
    fun checkExtractDecisionTablesAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    fun checkExportDecisionTablesAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    /**
     * Single-table export adds a tag read rule over the table's ids to the any-parametrization
     * read right.
     */
    fun checkExportDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasDecisionTablesAccessTagReadRight(ids) }
    }
    /**
     * Bulk delete maps every code at once, and codes missing from the cache add no ids.
     */
    fun checkDeleteDecisionTablesAccess(codes: Set<String>, profileCode: String?) {
        val ids = getDecisionTableIds(codes, profileCode)
        authorizationService.check(DeleteDecisionTablesAccessCheck(ids))
    }
    fun checkOpenDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(OpenDecisionTableAccessCheck(ids))
    }
    fun checkUpdateDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckUpdateDecisionTableAccess(ids))
    }
    fun checkRenameDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(RenameDecisionTableAccessCheck(ids))
    }
    fun checkGetDecisionTableHistoryAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckGetDecisionTableHistoryAccess(ids))
    }
    /**
     * Historical lookups pass a null profile. getDecisionTableIds returns an empty set for null,
     * so the check value receives no ids.
     */
    fun checkGetHistoricalDecisionTableAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check(CheckGetHistoricalDecisionTableAccess(ids))
    }
    fun checkRestoreHistoricalDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(RestoreHistoricalDecisionTableAccessCheck(ids))
    }
    /**
     * With a null profile, the tag read rule here is always given an empty id set.
     */
    fun checkExportHistoricalDecisionTableAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasDecisionTablesAccessTagReadRight(ids) }
    }
    fun checkDuplicateDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(DuplicateDecisionTableAccessCheck(ids))
    }
    fun checkSearchMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckSearchMatrixAccess(ids))
    }
    fun checkExportMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasDecisionTablesAccessTagReadRight(ids) }
    }
    fun checkUpdateMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckUpdateMatrixAccess(ids))
    }
    fun checkImportMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(ImportMatrixAccessCheck(ids))
    }
    /**
     * Historical matrix checks share the null-profile lookup, so their ids are empty too.
     */
    fun checkGetHistoricalMatrixAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check(HistoricalMatrixAccessCheck(ids))
    }
    fun checkExportHistoricalMatrixAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasDecisionTablesAccessTagReadRight(ids) }
    }
    /**
     * Function checks resolve ids from the functions cache of the given profile, in the same way
     * as the decision-table checks.
     */
    fun checkGetFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check(CheckGetFunctionAccess(ids))
    }
    fun checkGetFunctionsAccess() {
        authorizationService.check(CheckGetFunctionsAccess)
    }
    fun checkCreateFunctionAccess() {
        authorizationService.check(CreateFunctionAccessCheck)
    }
    fun checkCompareWithExtractFunctionsAccess() {
        authorizationService.check(CompareWithExtractFunctionsAccessCheck)
    }
    fun checkExtractFunctionsAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    fun checkUpdateFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check(CheckUpdateFunctionAccess(ids))
    }
    fun checkRenameFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check(RenameFunctionAccessCheck(ids))
    }
    fun checkDeleteFunctionsAccess(codes: Set<String>, profileCode: String?) {
        val ids = getFunctionIds(codes, profileCode)
        authorizationService.check(DeleteFunctionsAccessCheck(ids))
    }
    fun checkImportFunctionsAccess() {
        authorizationService.check(ImportFunctionsAccessCheck)
    }
    fun checkExportFunctionsAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    /**
     * Every historical function check passes a null profile, so the ids handed on are empty.
     */
    fun checkGetFunctionHistoryAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check(CheckGetFunctionHistoryAccess(ids))
    }
    fun checkGetHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check(HistoricalFunctionAccessCheck(ids))
    }
    fun checkExportHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasFunctionsAccessTagReadRight(ids) }
    }
    fun checkRestoreHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check(CheckRestoreHistoricalFunctionAccess(ids))
    }
    /**
     * Validating a function consults no ids and needs only the any-parametrization read right.
     */
    fun checkValidateFunctionAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    fun checkGetFlowAccess(code: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code), profileCode)
        authorizationService.check(CheckGetFlowAccess(ids))
    }
    fun checkGetFlowsAccess() {
        authorizationService.check(CheckGetFlowsAccess)
    }
    fun checkCreateFlowAccess() {
        authorizationService.check(CreateFlowAccessCheck)
    }
    fun checkUpdateFlowAccess(code: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code), profileCode)
        authorizationService.check(CheckUpdateFlowAccess(ids))
    }
    fun checkDeleteFlowsAccess(codes: Set<String>, profileCode: String?) {
        val ids = getFlowIds(codes, profileCode)
        authorizationService.check(DeleteFlowsAccessCheck(ids))
    }
    /**
     * Both the current and the new code are resolved. Tags on an existing flow already named
     * newCode therefore enter the check too, while an unknown newCode adds nothing.
     */
    fun checkRenameFlowAccess(code: String, newCode: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code, newCode), profileCode)
        authorizationService.check(RenameFlowAccessCheck(ids))
    }
    fun checkGetFlowHistoryAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check(CheckGetFlowHistoryAccess(ids))
    }
    fun checkGetHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check(CheckGetHistoricalFlowAccess(ids))
    }
    /**
     * This overload takes no codes, so no ids are looked up.
     */
    fun checkExportFlowsAccess() {
        authorizationService.check { hasAnyParametrizationReadRight() }
    }
    /**
     * Unlike the parameterless overload, this one adds a tag read rule over the named flows' ids.
     * Because the profile passed is null, those ids are always empty.
     */
    fun checkExportFlowsAccess(codes: Set<String>) {
        val ids = getFlowIds(codes, null)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasFunctionsAccessTagReadRight(ids) }
    }
    fun checkExportHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check { hasAnyParametrizationReadRight() AND hasFunctionsAccessTagReadRight(ids) }
    }
    fun checkRestoreHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check(CheckRestoreHistoricalFlowAccess(ids))
    }
    fun checkImportFlowsAccess() {
        authorizationService.check(ImportFlowsAccessCheck)
    }
    /**
     * External source checks take their ids from the decision-table cache, keyed by the same code.
     */
    fun checkGetExternalSourceAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckGetExternalSourceAccess(ids))
    }
    /**
     * The historical variant passes a null profile and so hands on an empty id set.
     */
    fun checkGetHistoricalExternalSourceAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check(CheckGetHistoricalExternalSourceAccess(ids))
    }
    fun checkUpdateExternalSourceAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check(CheckUpdateExternalSourceAccess(ids))
    }
    fun checkRunGroovyAccess() {
        authorizationService.check(CheckRunGroovyAccess)
    }
    fun checkProfilerAccess() {
        authorizationService.check(ProfilerAccessCheck)
    }

    /**
     * Wraps the raw int in WorkSessionId and returns whatever login the port reports as the owner.
     * This lookup is not timed, unlike the cache lookups below.
     */
    private fun getWorkSessionOwner(workSessionId: Int): String {
        val event = GetWorkSessionOwnerEvent(
            workSessionId = WorkSessionId(workSessionId)
        )
        return getWorkSessionOwnerPort.handle(event)
    }

    /**
     * Returns an empty set whenever profileCode is null, without calling the port. With a profile,
     * each code is looked up in that profile's cached decision tables. Unknown codes contribute
     * nothing, and each known table contributes the decisionTableId of every version-related tag.
     * Example: codes {X, Y}, where X has tags with ids 3 and 4 and Y is absent, gives {3, 4}.
     */
    private fun getDecisionTableIds(codes: Set<String>, profileCode: String?): Set<Int> {
        return Timer.log(logger, "getDecisionTableIds") {
            if (profileCode != null) {
                val decisionTables = getDecisionTablesPort.handle(
                    GetDecisionTablesFromCacheEvent(
                        profileCode = profileCode
                    )
                ).decisionTables
                // Two codes whose tags share an id still yield that id once in the resulting set.
                codes
                    .asSequence()
                    .flatMap { decisionTables[it]?.versionRelatedTags ?: emptySet() }
                    .map { tag -> tag.decisionTableId }
                    .distinct()
                    .toSet()
            } else {
                emptySet()
            }
        }
    }

    /**
     * Same mapping as getDecisionTableIds but over the functions cache, reading functionId from
     * each tag. A null profile again short-circuits to an empty set.
     */
    private fun getFunctionIds(codes: Set<String>, profileCode: String?): Set<Int> {
        return Timer.log(logger, "getFunctionIds") {
            if (profileCode != null) {
                val functions = getFunctionsPort.handle(GetFunctionsFromCacheEvent(
                    profileCode = profileCode
                )).functions
                codes
                    .asSequence()
                    .flatMap { functions[it]?.versionRelatedTags ?: emptySet() }
                    .map { it.functionId }
                    .toSet()
            } else {
                emptySet()
            }
        }
    }

    /**
     * Same mapping over the flow descriptors cache, reading flowId from each tag. A null profile
     * gives an empty set without a port call.
     */
    private fun getFlowIds(codes: Set<String>, profileCode: String?): Set<Int> {
        return Timer.log(logger, "getFlowIds") {
            if (profileCode != null) {
                val flows = getFlowsPort.handle(GetFlowsDescriptorsFromCacheEvent(
                    profileCode = profileCode
                )).flows
                codes
                    .asSequence()
                    .flatMap { flows[it]?.versionRelatedTags ?: emptySet() }
                    .map { it.flowId }
                    .toSet()
            } else {
                emptySet()
            }
        }
    }

    /**
     * Reads the cached tree and picks out this profile's state from the result. A missing state
     * yields an empty node list and so an empty id set.
     */
    private fun getAllDomainConfigurationElementIds(profileCode: String): Set<Int> {
        return Timer.log(logger, "getAllDomainConfigurationElementIds") {
            val event = GetDomainConfigurationTreeFromCacheEvent(profileCode = profileCode)
            val output = getDomainConfigurationTreePort.handle(event)
            collectElementIds(output.states[profileCode]?.nodes ?: emptyList())
        }
    }

    // The element's id is only relevant when at least one of its tags is an access-control tag.
    private fun getDomainConfigurationElementAccessControlTagIds(path: String, profileCode: String): Set<Int> {
        // A missing element, or one with no tags, gives an empty set. Example: an element with id
        // 42 whose tags include one with accessControl set gives {42}; the same element with only
        // plain tags gives {}.
        val input = GetDomainConfigurationElementEvent(path = path, profileCode = profileCode)
        val output = getDomainConfigurationElementPort.handle(input)

        val hasAccessControlTags = output.domainElement?.tags?.any { it.accessControl } ?: false
        return if (hasAccessControlTags) {
            setOfNotNull(output.domainElement?.id)
        } else {
            emptySet()
        }
    }

    /**
     * Read rule for a single element: profile read right joined with tag read right over the ids.
     * Ids from the access-control lookup are empty for untagged elements.
     */
    private fun AuthorizationService.domainConfigurationElementReadRule(profileCode: String, ids: Set<Int>): AuthorizationService.Element {
        return hasProfileReadRight(profileCode) AND
            hasDomainConfigurationElementsAccessTagReadRight(ids)
    }

    /**
     * The write rule repeats both read rights and adds the two write rights, so it asks for
     * everything the read rule asks for and more.
     */
    private fun AuthorizationService.domainConfigurationElementWriteRule(profileCode: String, ids: Set<Int>): AuthorizationService.Element {
        return hasProfileReadRight(profileCode) AND
            hasProfileWriteRight(profileCode) AND
            hasDomainConfigurationElementsAccessTagReadRight(ids) AND
            hasDomainConfigurationElementsAccessTagWriteRight(ids)
    }

    // Collection nodes contribute only their descendants' ids, not their own.
    private fun collectElementIds(nodes: List<DomainConfigurationTreeNode>): Set<Int> {
        // Recurses depth-first through children. Example: collection C with children 5 and 7,
        // where 7 has child 9, gives {5, 7, 9} and leaves C's id out. Ids repeated across branches
        // collapse in the final set.
        return nodes.flatMap { node ->
            val childIds = collectElementIds(node.children)
            if (node.type != DomainConfigurationTreeNodeType.COLLECTION) {
                childIds + node.id
            } else {
                childIds
            }
        }.toSet()
    }

    /**
     * Resolves a set of paths through the filter event and returns the ids of all matched
     * elements. Unlike the single-path lookup, these ids are returned whether or not the elements
     * carry access-control tags. Paths that match nothing add nothing.
     */
    private fun getDomainConfigurationElementIds(paths: Set<String>, profileCode: String): Set<Int> {
        return Timer.log(logger, "getDomainConfigurationElementIds") {
            val input = FilterDomainConfigurationElementsEvent(
                paths = paths,
                profileCode = profileCode
            )
            val output = getDomainConfigurationElementPort.handle(input)
            output.filteredElements.map { it.id }.toSet()
        }
    }

    /**
     * Returns the profile codes of the elements in the session, which publish passes into its
     * check value.
     */
    private fun getProfilesOfWorkSessionElements(workSessionId: Int): Set<String> {
        return Timer.log(logger, "getProfilesOfWorkSessionElements") {
            getProfilesOfWorkSessionElementsPort.handle(
                GetProfilesOfWorkSessionElementsEvent(
                    workSessionId = WorkSessionId(workSessionId)
                )
            ).profiles
        }
    }

    /**
     * Picks the id lookup and the tag rule by element type. The when is an expression with no else
     * branch, so a new ElementType stops this from compiling until it is handled here.
     */
    private fun AuthorizationService.hasElementsAccessTagReadRight(type: ElementType, codes: Set<String>, profileCode: String?): AuthorizationService.Element {
        return when(type) {
            ElementType.FUNCTION -> hasFunctionsAccessTagReadRight(getFunctionIds(codes, profileCode))
            ElementType.FLOW -> hasFunctionsAccessTagReadRight(getFlowIds(codes, profileCode))
            ElementType.DECISION_TABLE -> hasDecisionTablesAccessTagReadRight(getDecisionTableIds(codes, profileCode))
            ElementType.DOMAIN -> hasDomainConfigurationElementsAccessTagReadRight(getDomainConfigurationElementIds(codes, requireNotNull(profileCode)))
        }
    }

    /**
     * Mirrors the read variant with the write tag rules. It performs its own id lookups instead of
     * sharing the read variant's results.
     */
    private fun AuthorizationService.hasElementsAccessTagWriteRight(type: ElementType, codes: Set<String>, profileCode: String?): AuthorizationService.Element {
        return when(type) {
            ElementType.FUNCTION -> hasFunctionsAccessTagWriteRight(getFunctionIds(codes, profileCode))
            ElementType.FLOW -> hasFunctionsAccessTagWriteRight(getFlowIds(codes, profileCode))
            ElementType.DECISION_TABLE -> hasDecisionTablesAccessTagWriteRight(getDecisionTableIds(codes, profileCode))
            ElementType.DOMAIN -> hasDomainConfigurationElementsAccessTagWriteRight(getDomainConfigurationElementIds(codes, requireNotNull(profileCode)))
        }
    }

    /**
     * Shared logger for the Timer.log wrappers around the cache and port lookups.
     */
    private companion object {
        val logger = KotlinLogging.logger {}
    }

}
