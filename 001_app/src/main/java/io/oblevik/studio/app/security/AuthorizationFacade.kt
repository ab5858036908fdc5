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

    fun checkGetLicensesAccess() {
        authorizationService.check(::getLicensesAccessRule)
    }
    fun checkCreateLicenseAccess() {
        authorizationService.check(::createLicenseAccessRule)
    }
    fun checkDeleteLicenseAccess() {
        authorizationService.check(::deleteLicenseAccessRule)
    }
    fun checkDecodeLicenseAccess() {
        authorizationService.check(::decodeLicenseAccessRule)
    }
    fun checkGetWorkSessionsAccess() {
        authorizationService.check(::getWorkSessionsAccessRule)
    }
    fun checkGetWorkSessionAccess(username: String) {
        authorizationService.check { getWorkSessionAccessRule(username) }
    }
    fun checkGetWorkSessionElementsAccess(username: String) {
        authorizationService.check { getWorkSessionElementsAccessRule(username) }
    }
    fun checkPublishWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        val profileCodes = getProfilesOfWorkSessionElements(workSessionId)
        authorizationService.check { publishWorkSessionAccessRule(workSessionId, profileCodes, userName) }
    }
    fun checkRejectWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check { rejectWorkSessionAccessRule(userName) }
    }
    fun checkVerifyWorkSessionCohesionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check { verifyWorkSessionCohesionAccessRule(userName) }
    }
    fun checkRemoveElementsFromWorkSessionAccess(workSessionId: Int) {
        val userName = getWorkSessionOwner(workSessionId)
        authorizationService.check { removeElementsFromWorkSessionAccessRule(userName) }
    }
    fun checkReleaseWorkSessionLockAccess() {
        authorizationService.check(::releaseWorkSessionLockAccessRule)
    }
    fun checkGetDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { getDomainDefinitionAccessRule(profileCode) }
    }
    fun checkExportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { exportDomainDefinitionAccessRule(profileCode) }
    }
    fun checkClearDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { clearDomainDefinitionAccessRule(profileCode) }
    }
    fun checkCreateDomainTypeAccess(profileCode: String) {
        authorizationService.check { createDomainTypeAccessRule(profileCode) }
    }
    fun checkDeleteDomainTypeAccess(profileCode: String) {
        authorizationService.check { deleteDomainTypeAccessRule(profileCode) }
    }
    fun checkUpdateDomainTypeAccess(profileCode: String) {
        authorizationService.check { updateDomainTypeAccessRule(profileCode) }
    }
    fun checkImportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { importDomainDefinitionAccessRule(profileCode) }
    }
    fun checkVerifyImportDomainDefinitionAccess(profileCode: String) {
        authorizationService.check { verifyImportDomainDefinitionAccessRule(profileCode) }
    }
    fun checkGetDomainConfigurationTreeAccess(profileCode: String) {
        authorizationService.check { getDomainConfigurationTreeAccessRule(profileCode) }
    }
    fun checkExportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { exportDomainConfigurationAccessRule(profileCode) }
    }
    fun checkImportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { importDomainConfigurationAccessRule(profileCode) }
    }
    fun checkVerifyImportDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { verifyImportDomainConfigurationAccessRule(profileCode) }
    }
    fun checkCreateDomainConfigurationElementHeaderAccess(profileCode: String) {
        authorizationService.check { createDomainConfigurationElementHeaderAccessRule(profileCode) }
    }
    fun checkCreateDomainConfigurationElementReferenceAccess(profileCode: String) {
        authorizationService.check { createDomainConfigurationElementReferenceAccessRule(profileCode) }
    }
    fun checkCloneDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkFullDeleteDomainConfigurationAccess(profileCode: String) {
        val ids = getAllDomainConfigurationElementIds(profileCode)
        authorizationService.check { fullDeleteDomainConfigurationAccessRule(profileCode, ids) }
    }
    fun checkShallowDeleteDomainConfigurationAccess(profileCode: String) {
        authorizationService.check { shallowDeleteDomainConfigurationAccessRule(profileCode) }
    }
    fun checkDeleteDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkUpdateDomainConfigurationElementHeaderAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkUpdateDomainConfigurationElementAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementWriteRule(profileCode, ids) }
    }
    fun checkGetDomainConfigurationAttributeTreeAccess(profileCode: String) {
        authorizationService.check { getDomainConfigurationAttributeTreeAccessRule(profileCode) }
    }
    fun checkGetDomainConfigurationCollectionDetailsAccess(profileCode: String) {
        authorizationService.check { getDomainConfigurationCollectionDetailsAccessRule(profileCode) }
    }
    fun checkGetDomainConfigurationElementDetailsAccess(path: String, profileCode: String) {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        authorizationService.check { domainConfigurationElementReadRule(profileCode, ids) }
    }
    fun checkGetDomainConfigurationReferableElementsAccess(profileCode: String) {
        authorizationService.check { getDomainConfigurationReferableElementsAccessRule(profileCode) }
    }
    fun checkGetDomainConfigurationCopyableElementsAccess(profileCode: String) {
        authorizationService.check {  getDomainConfigurationCopyableElementsAccessRule(profileCode) }
    }
    fun checkGetDomainConfigurationCollectionAccessInfoAccess(profileCode: String) {
        authorizationService.check { getDomainConfigurationCollectionAccessInfoAccessRule(profileCode) }
    }
    fun getDomainConfigurationElementAccess(path: String, profileCode: String): DomainConfigurationElementAccess {
        val ids = getDomainConfigurationElementAcTagIds(path, profileCode)
        return DomainConfigurationElementAccess(
            authorizationService.isAuthorized { domainConfigurationElementReadRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) },
            authorizationService.isAuthorized { domainConfigurationElementWriteRule(profileCode, ids) }
        )
    }
    fun checkGetTokensAccess() {
        authorizationService.check(::getTokensAccessRule)
    }
    fun checkDeleteTokensAccess() {
        authorizationService.check(::deleteTokensAccessRule)
    }
    fun checkCreateTokenAccess() {
        authorizationService.check(::createTokenAccessRule)
    }
    fun checkGetContextTypesAccess() {
        authorizationService.check(::getContextTypesAccessRule)
    }
    fun checkClearContextAccess(profileCode: String) {
        authorizationService.check { clearContextAccessRule(profileCode) }
    }
    fun checkCreateContextTypeAccess(profileCode: String) {
        authorizationService.check { createContextTypeAccessRule(profileCode) }
    }
    fun checkImportContextAccess(profileCode: String) {
        authorizationService.check { importContextAccessRule(profileCode) }
    }
    fun checkExportContextAccess() {
        authorizationService.check(::exportContextAccessRule)
    }
    fun checkUpdateContextTypeAccess(profileCode: String) {
        authorizationService.check { updateContextTypeAccessRule(profileCode) }
    }
    fun checkDeleteContextTypeAccess(profileCode: String) {
        authorizationService.check { deleteContextTypeAccessRule(profileCode) }
    }
    fun checkGetTagsAccess() {
        authorizationService.check(::getTagsAccessRule)
    }
    fun checkGetAvailableTagsAccess() {
        authorizationService.check(::getAvailableTagsAccessRule)
    }
    fun checkCreateTagAccess() {
        authorizationService.check(::createTagAccessRule)
    }
    fun checkImportTagsAccess() {
        authorizationService.check(::importTagsAccessRule)
    }
    fun checkExportTagsAccess() {
        authorizationService.check(::exportTagsAccessRule)
    }
    fun checkDeleteTagAccess() {
        authorizationService.check(::deleteTagAccessRule)
    }
    fun checkUpdateTagAccess() {
        authorizationService.check(::updateTagAccessRule)
    }
    fun checkSetTagsAccess(type: ElementType, codes: Set<String>, profileCode: String?) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
                hasRight("PAR_W") AND
                hasElementsAccessTagReadRight(type, codes, profileCode) AND
                hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    fun checkGetProfilesAccess() {
        authorizationService.check(::getProfilesAccessRule)
    }
    fun checkCreateProfileAccess() {
        authorizationService.check(::createProfileAccessRule)
    }
    fun checkUpdateProfileAccess() {
        authorizationService.check(::updateProfileAccessRule)
    }
    fun checkDeleteProfileAccess() {
        authorizationService.check(::deleteProfileAccessRule)
    }
    fun checkGetUsersAccess() {
        authorizationService.check(::getUsersAccessRule)
    }
    fun checkGetUserAccess() {
        authorizationService.check(::getUserAccessRule)
    }
    fun checkCreateUserAccess() {
        authorizationService.check(::createUserAccessRule)
    }
    fun checkUpdateUserAccess() {
        authorizationService.check(::updateUserAccessRule)
    }
    fun checkDeleteUserAccess(login: String) {
        if(authorizationService.isOwner(login).authorized) {
            throw CannotDeleteYourselfException()
        }
        checkUpdateUserAccess()
    }
    fun checkDeleteUserAccess() {
        authorizationService.check(::deleteUserAccessRule)
    }
    fun checkActivateUserAccess() {
        checkUpdateUserAccess()
    }
    fun checkBlockUserAccess(login: String) {
        if(authorizationService.isOwner(login).authorized) {
            throw CannotBlockYourselfException()
        }
        checkUpdateUserAccess()
    }
    fun checkBlockUserAccess() {
        authorizationService.check(::blockUserAccessRule)
    }
    fun checkChangeUserPasswordAccess() {
        authorizationService.check(::changeUserPasswordAccessRule)
    }
    fun checkImportUsersAccess() {
        authorizationService.check(::importUsersAccessRule)
    }
    fun checkExportUsersAccess() {
        authorizationService.check(::exportUsersAccessRule)
    }
    fun checkGetUserLoginHistoryAccess() {
        authorizationService.check(::getUserLoginHistoryAccessRule)
    }
    fun checkInvalidateAllCacheUsersAccess() {
        authorizationService.check(::invalidateAllCacheUsersAccessRule)
    }
    fun checkInvalidateCacheUserAccess() {
        authorizationService.check(::invalidateCacheUserAccessRule)
    }
    fun checkGetGrantsAccess() {
        authorizationService.check(::getGrantsAccessRule)
    }
    fun checkGetRolesAccess() {
        authorizationService.check(::getRolesAccessRule)
    }
    fun checkCreateRoleAccess() {
        authorizationService.check(::createRoleAccessRule)
    }
    fun checkUpdateRoleAccess() {
        authorizationService.check(::updateRoleAccessRule)
    }
    fun checkDeleteRoleAccess() {
        authorizationService.check(::deleteRoleAccessRule)
    }
    fun checkExportRolesAccess() {
        authorizationService.check(::exportRolesAccessRule)
    }
    fun checkImportRolesAccess() {
        authorizationService.check(::importRolesAccessRule)
    }
    fun checkGetConfigParamsAccess() {
        authorizationService.check(::getConfigParamsAccessRule)
    }
    fun checkSaveConfigParamsAccess() {
        authorizationService.check(::saveConfigParamsAccessRule)
    }
    fun checkImportSnapshotAccess() {
        authorizationService.check(::importSnapshotAccessRule)
    }
    fun checkExportSnapshotAccess() {
        authorizationService.check(::exportSnapshotAccessRule)
    }
    fun checkReleaseImportSnapshotLockAccess() {
        authorizationService.check(::releaseImportSnapshotLockAccessRule)
    }
    fun checkGetSnapshotImportLocksAccess() {
        authorizationService.check(::getSnapshotImportLocksAccessRule)
    }
    fun checkGetWorkSessionLocksAccess() {
        authorizationService.check(::getWorkSessionLocksAccessRule)
    }
    fun checkGetSnapshotHistoryAccess() {
        authorizationService.check(::getSnapshotHistoryAccessRule)
    }
    fun checkCreateTestCaseAccess() {
        authorizationService.check(::createTestCaseAccessRule)
    }
    fun checkUpdateTestCaseAccess() {
        authorizationService.check(::updateTestCaseAccessRule)
    }
    fun checkDeleteTestCaseAccess() {
        authorizationService.check(::deleteTestCaseAccessRule)
    }
    fun checkCreateTestCasePackageAccess() {
        authorizationService.check(::createTestCasePackageAccessRule)
    }
    fun checkUpdateTestCasePackageAccess() {
        authorizationService.check(::updateTestCasePackageAccessRule)
    }
    fun checkDeleteTestCasePackageAccess() {
        authorizationService.check(::deleteTestCasePackageAccessRule)
    }
    fun checkGetRegionsAccess(profileCode: String) {
        authorizationService.check { getRegionsAccessRule(profileCode) }
    }
    fun checkGetRegionAccess(profileCode: String) {
        authorizationService.check { getRegionAccessRule(profileCode) }
    }
    fun checkExportRegionAccess(profileCode: String) {
        authorizationService.check { exportRegionAccessRule(profileCode) }
    }
    fun checkImportRegionAccess(profileCode: String) {
        authorizationService.check { importRegionAccessRule(profileCode) }
    }
    fun checkCreateRegionAccess(profileCode: String) {
        authorizationService.check { createRegionAccessRule(profileCode) }
    }
    fun checkUpdateRegionAccess(profileCode: String) {
        authorizationService.check { updateRegionAccessRule(profileCode) }
    }
    fun checkDeleteRegionAccess(profileCode: String) {
        authorizationService.check { deleteRegionAccessRule(profileCode) }
    }
    fun checkAttachToRegionAccess(type: ElementType, codes: Set<String>, profileCode: String) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
            hasElementsAccessTagReadRight(type, codes, profileCode) AND
            hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    fun checkDetachFromRegionAccess(type: ElementType, codes: Set<String>, profileCode: String) {
        authorizationService.check {
            hasAnyParametrizationReadRight() AND
            hasElementsAccessTagReadRight(type, codes, profileCode) AND
            hasElementsAccessTagWriteRight(type, codes, profileCode)
        }
    }
    fun checkCloneVersionAccess(profileCode: String) {
        authorizationService.check { cloneVersionAccessRule(profileCode) }
    }
    fun checkDeleteVersionAccess(profileCode: String) {
        authorizationService.check { deleteVersionAccessRule(profileCode) }
    }
    fun checkUpdateVersionAccess(profileCode: String) {
        authorizationService.check { updateVersionAccessRule(profileCode) }
    }
    fun checkAddTimelineAccess(profileCode: String) {
        authorizationService.check { addTimelineAccessRule(profileCode) }
    }
    fun checkDeleteTimelineAccess(profileCode: String) {
        authorizationService.check { deleteTimelineAccessRule(profileCode) }
    }
    fun checkGetUserVersionsAccess(profileCode: String) {
        authorizationService.check { getUserVersionsAccessRule(profileCode) }
    }
    fun checkChangeUserVersionAccess(profileCode: String) {
        authorizationService.check { changeUserVersionAccessRule(profileCode) }
    }
    fun checkRestoreSystemVersionAccess(profileCode: String) {
        authorizationService.check { restoreSystemVersionAccessRule(profileCode) }
    }
    fun checkGetDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { getDecisionTableAccessRule(ids) }
    }
    fun checkGetDecisionTablesAccess() {
        authorizationService.check(::getDecisionTablesAccessRule)
    }
    fun checkCompareWithExtractDecisionTablesAccess() {
        authorizationService.check(::compareWithExtractDecisionTablesAccessRule)
    }
    fun checkCreateDecisionTableAccess() {
        authorizationService.check(::createDecisionTableAccessRule)
    }
    fun checkImportDecisionTablesAccess() {
        authorizationService.check(::importDecisionTablesAccessRule)
    }
    fun checkExtractDecisionTablesAccess() {
        authorizationService.check(::extractDecisionTablesAccessRule)
    }
    fun checkExportDecisionTablesAccess() {
        authorizationService.check(::exportDecisionTablesAccessRule)
    }
    fun checkExportDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { exportDecisionTableAccessRule(ids) }
    }
    fun checkDeleteDecisionTablesAccess(codes: Set<String>, profileCode: String?) {
        val ids = getDecisionTableIds(codes, profileCode)
        authorizationService.check { deleteDecisionTablesAccessRule(ids) }
    }
    fun checkOpenDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { openDecisionTableAccessRule(ids) }
    }
    fun checkUpdateDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { updateDecisionTableAccessRule(ids) }
    }
    fun checkRenameDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { renameDecisionTableAccessRule(ids) }
    }
    fun checkGetDecisionTableHistoryAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { getDecisionTableHistoryAccessRule(ids) }
    }
    fun checkGetHistoricalDecisionTableAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { getHistoricalDecisionTableAccessRule(ids) }
    }
    fun checkRestoreHistoricalDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { restoreHistoricalDecisionTableAccessRule(ids) }
    }
    fun checkExportHistoricalDecisionTableAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { exportHistoricalDecisionTableAccessRule(ids) }
    }
    fun checkDuplicateDecisionTableAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { duplicateDecisionTableAccessRule(ids) }
    }
    fun checkSearchMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { searchMatrixAccessRule(ids) }
    }
    fun checkExportMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { exportMatrixAccessRule(ids) }
    }
    fun checkUpdateMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { updateMatrixAccessRule(ids) }
    }
    fun checkImportMatrixAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { importMatrixAccessRule(ids) }
    }
    fun checkGetHistoricalMatrixAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check {  getHistoricalMatrixAccessRule(ids) }
    }
    fun checkExportHistoricalMatrixAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { exportHistoricalMatrixAccessRule(ids) }
    }
    fun checkGetFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check { getFunctionAccessRule(ids) }
    }
    fun checkGetFunctionsAccess() {
        authorizationService.check(::getFunctionsAccessRule)
    }
    fun checkCreateFunctionAccess() {
        authorizationService.check(::createFunctionAccessRule)
    }
    fun checkCompareWithExtractFunctionsAccess() {
        authorizationService.check(::compareWithExtractFunctionsAccessRule)
    }
    fun checkExtractFunctionsAccess() {
        authorizationService.check(::extractFunctionsAccessRule)
    }
    fun checkUpdateFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check { updateFunctionAccessRule(ids) }
    }
    fun checkRenameFunctionAccess(code: String, profileCode: String?) {
        val ids = getFunctionIds(setOf(code), profileCode)
        authorizationService.check { renameFunctionAccessRule(ids) }
    }
    fun checkDeleteFunctionsAccess(codes: Set<String>, profileCode: String?) {
        val ids = getFunctionIds(codes, profileCode)
        authorizationService.check { deleteFunctionsAccessRule(ids) }
    }
    fun checkImportFunctionsAccess() {
        authorizationService.check(::importFunctionsAccessRule)
    }
    fun checkExportFunctionsAccess() {
        authorizationService.check(::exportFunctionsAccessRule)
    }
    fun checkGetFunctionHistoryAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check { getFunctionHistoryAccessRule(ids) }
    }
    fun checkGetHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check { getHistoricalFunctionAccessRule(ids) }
    }
    fun checkExportHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check { exportHistoricalFunctionAccessRule(ids) }
    }
    fun checkRestoreHistoricalFunctionAccess(code: String) {
        val ids = getFunctionIds(setOf(code), null)
        authorizationService.check { restoreHistoricalFunctionAccessRule(ids) }
    }
    fun checkValidateFunctionAccess() {
        authorizationService.check(::validateFunctionAccessRule)
    }
    fun checkGetFlowAccess(code: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code), profileCode)
        authorizationService.check { getFlowAccessRule(ids) }
    }
    fun checkGetFlowsAccess() {
        authorizationService.check(::getFlowsAccessRule)
    }
    fun checkCreateFlowAccess() {
        authorizationService.check(::createFlowAccessRule)
    }
    fun checkUpdateFlowAccess(code: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code), profileCode)
        authorizationService.check { updateFlowAccessRule(ids) }
    }
    fun checkDeleteFlowsAccess(codes: Set<String>, profileCode: String?) {
        val ids = getFlowIds(codes, profileCode)
        authorizationService.check { deleteFlowsAccessRule(ids) }
    }
    fun checkRenameFlowAccess(code: String, newCode: String, profileCode: String?) {
        val ids = getFlowIds(setOf(code, newCode), profileCode)
        authorizationService.check { renameFlowAccessRule(ids) }
    }
    fun checkGetFlowHistoryAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check { getFlowHistoryAccessRule(ids) }
    }
    fun checkGetHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check { getHistoricalFlowAccessRule(ids) }
    }
    fun checkExportFlowsAccess() {
        authorizationService.check(::exportFlowsAccessRule)
    }
    fun checkExportFlowsAccess(codes: Set<String>) {
        val ids = getFlowIds(codes, null)
        authorizationService.check { exportFlowsSelectedAccessRule(ids) }
    }
    fun checkExportHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check { exportHistoricalFlowAccessRule(ids) }
    }
    fun checkRestoreHistoricalFlowAccess(code: String) {
        val ids = getFlowIds(setOf(code), null)
        authorizationService.check { restoreHistoricalFlowAccessRule(ids) }
    }
    fun checkImportFlowsAccess() {
        authorizationService.check(::importFlowsAccessRule)
    }
    fun checkGetExternalSourceAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { getExternalSourceAccessRule(ids) }
    }
    fun checkGetHistoricalExternalSourceAccess(code: String) {
        val ids = getDecisionTableIds(setOf(code), null)
        authorizationService.check { getHistoricalExternalSourceAccessRule(ids) }
    }
    fun checkUpdateExternalSourceAccess(code: String, profileCode: String?) {
        val ids = getDecisionTableIds(setOf(code), profileCode)
        authorizationService.check { updateExternalSourceAccessRule(ids) }
    }
    fun checkRunGroovyAccess() {
        authorizationService.check(::runGroovyAccessRule)
    }
    fun checkProfilerAccess() {
        authorizationService.check(::profilerAccessRule)
    }

    private fun getWorkSessionOwner(workSessionId: Int): String {
        val event = GetWorkSessionOwnerEvent(
            workSessionId = WorkSessionId(workSessionId)
        )
        return getWorkSessionOwnerPort.handle(event)
    }

    private fun getDecisionTableIds(codes: Set<String>, profileCode: String?): Set<Int> {
        return Timer.log(logger, "getDecisionTableIds") {
            if (profileCode != null) {
                val decisionTables = getDecisionTablesPort.handle(
                    GetDecisionTablesFromCacheEvent(
                        profileCode = profileCode
                    )
                ).decisionTables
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

    private fun getAllDomainConfigurationElementIds(profileCode: String): Set<Int> {
        return Timer.log(logger, "getAllDomainConfigurationElementIds") {
            val event = GetDomainConfigurationTreeFromCacheEvent(profileCode = profileCode)
            val output = getDomainConfigurationTreePort.handle(event)
            collectElementIds(output.states[profileCode]?.nodes ?: emptyList())
        }
    }

    // The element's id is only relevant when at least one of its tags is an access-control tag.
    private fun getDomainConfigurationElementAcTagIds(path: String, profileCode: String): Set<Int> {
        val input = GetDomainConfigurationElementEvent(path = path, profileCode = profileCode)
        val output = getDomainConfigurationElementPort.handle(input)

        val hasAccessControlTags = output.domainElement?.tags?.any { it.accessControl } ?: false
        return if (hasAccessControlTags) {
            setOfNotNull(output.domainElement?.id)
        } else {
            emptySet()
        }
    }

    private fun AuthorizationService.domainConfigurationElementReadRule(profileCode: String, ids: Set<Int>): AuthorizationService.Element {
        return hasProfileReadRight(profileCode) AND
            hasDomainConfigurationElementsAccessTagReadRight(ids)
    }

    private fun AuthorizationService.domainConfigurationElementWriteRule(profileCode: String, ids: Set<Int>): AuthorizationService.Element {
        return hasProfileReadRight(profileCode) AND
            hasProfileWriteRight(profileCode) AND
            hasDomainConfigurationElementsAccessTagReadRight(ids) AND
            hasDomainConfigurationElementsAccessTagWriteRight(ids)
    }

    // Collection nodes contribute only their descendants' ids, not their own.
    private fun collectElementIds(nodes: List<DomainConfigurationTreeNode>): Set<Int> {
        return nodes.flatMap { node ->
            val childIds = collectElementIds(node.children)
            if (node.type != DomainConfigurationTreeNodeType.COLLECTION) {
                childIds + node.id
            } else {
                childIds
            }
        }.toSet()
    }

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

    private fun getProfilesOfWorkSessionElements(workSessionId: Int): Set<String> {
        return Timer.log(logger, "getProfilesOfWorkSessionElements") {
            getProfilesOfWorkSessionElementsPort.handle(
                GetProfilesOfWorkSessionElementsEvent(
                    workSessionId = WorkSessionId(workSessionId)
                )
            ).profiles
        }
    }

    private fun AuthorizationService.hasElementsAccessTagReadRight(type: ElementType, codes: Set<String>, profileCode: String?): AuthorizationService.Element {
        return when(type) {
            ElementType.FUNCTION -> hasFunctionsAccessTagReadRight(getFunctionIds(codes, profileCode))
            ElementType.FLOW -> hasFunctionsAccessTagReadRight(getFlowIds(codes, profileCode))
            ElementType.DECISION_TABLE -> hasDecisionTablesAccessTagReadRight(getDecisionTableIds(codes, profileCode))
            ElementType.DOMAIN -> hasDomainConfigurationElementsAccessTagReadRight(getDomainConfigurationElementIds(codes, requireNotNull(profileCode)))
        }
    }

    private fun AuthorizationService.hasElementsAccessTagWriteRight(type: ElementType, codes: Set<String>, profileCode: String?): AuthorizationService.Element {
        return when(type) {
            ElementType.FUNCTION -> hasFunctionsAccessTagWriteRight(getFunctionIds(codes, profileCode))
            ElementType.FLOW -> hasFunctionsAccessTagWriteRight(getFlowIds(codes, profileCode))
            ElementType.DECISION_TABLE -> hasDecisionTablesAccessTagWriteRight(getDecisionTableIds(codes, profileCode))
            ElementType.DOMAIN -> hasDomainConfigurationElementsAccessTagWriteRight(getDomainConfigurationElementIds(codes, requireNotNull(profileCode)))
        }
    }

    private companion object {
        val logger = KotlinLogging.logger {}
    }

}
