/*
 * Builds, for one query, a map from use-case name to whether the current user may run it, plus a
 * map from each access-control tag to the tag rights the user holds. Each entry of grants() pairs
 * an input-value extractor with a check. grant() turns that pair into a predicate that runs the
 * check and reads UnauthorizedException as refusal, while pairGrant adapts checks that take two
 * strings. The map is rebuilt on every handle call, so every check sees the user's rights at that
 * moment and nothing is kept between calls.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.AuthorizationService
import io.oblevik.studio.app.security.SecurityProvider
import io.oblevik.studio.app.security.dto.GetAccessInfoQuery
import io.oblevik.studio.app.security.dto.GetAccessInfoResult
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.GetAccessControlTagsPort

/**
 * Each grant takes its input value from the query and passes when its facade check does not refuse.
 * A grant whose input value is missing from the query does not pass.
 */
class GetAccessInfoUseCase(
    private val authorizationFacade: AuthorizationFacade,
    private val authorizationService: AuthorizationService,
    private val securityProvider: SecurityProvider,
    private val checkRightPort: CheckRightPort,
    private val getAccessControlTagsPort: GetAccessControlTagsPort,
) : UseCase<GetAccessInfoQuery, GetAccessInfoResult> {

    /**
     * Every entry of grants() is evaluated on each call, so usecases holds exactly one Boolean per
     * key, in declaration order, and the cost grows with the number of entries and with each
     * check's own lookups. The tag part asks getAccessControlTagsPort once and CheckRightPort once
     * per tag. For example, tags {A, B} for a user holding only right A give {A: [READ, WRITE], B:
     * []}.
     */
    override fun handle(input: GetAccessInfoQuery) = GetAccessInfoResult(
        usecases = grants().mapValues { (_, grant) -> grant(input) },
        tags = getAccessControlTagsPort.handle().associateWith { tagRights(it) },
    )

    // The right named after an access-control tag gives both reading and writing its elements.
    private fun tagRights(tag: String) =
        if (checkRightPort.hasRight(CheckRightEvent(tag)).authorized) {
            // The tag name itself is the right code looked up, and one such right yields READ and
            // WRITE together, so this result never lists one without the other.
            listOf(GetAccessInfoResult.TagRight.READ, GetAccessInfoResult.TagRight.WRITE)
        } else {
            // A tag without the matching right still appears as a key with an empty list, so
            // callers always receive every access-control tag.
            emptyList()
        }

    /**
     * Keys are the use-case names sent to callers, and mapOf keeps only the last value for a
     * repeated key, so names must stay unique. Entries take one of three shapes: a lambda that
     * ignores its value, a facade method reference that takes the extracted value, or a check
     * object built around the facade. Even lambdas that ignore the value run only when the
     * extractor returns non-null. GetWorkSession passes the current login instead. The
     * parametrization entries go through authorizationService.check with the literal codes PAR_R
     * and PAR_W, which must match the READ and WRITE constants of CheckRightAdapter.
     */
    private fun grants(): Map<String, (GetAccessInfoQuery) -> Boolean> = mapOf(
        "AccessProfiler" to grant(AccessProfilerGrantInputValue) { authorizationFacade.checkProfilerAccess() },
        "AddTimeline" to grant(AddTimelineGrantInputValue, authorizationFacade::checkAddTimelineAccess),
        "ChangeUserPassword" to grant(ChangeUserPasswordGrantInputValue) { authorizationFacade.checkChangeUserPasswordAccess() },
        "ChangeUserVersion" to grant(ChangeUserVersionGrantInputValue, authorizationFacade::checkChangeUserVersionAccess),
        "ClearContext" to grant(ClearContextGrantInputValue, ClearContextCheck(authorizationFacade)),
        "ClearDomainDefinition" to grant(ClearDomainDefinitionGrantInputValue, authorizationFacade::checkClearDomainDefinitionAccess),
        "CloneDomainConfigurationElement" to pairGrant(CloneDomainConfigurationElementGrantInputValue, authorizationFacade::checkCloneDomainConfigurationElementAccess),
        "CloneVersion" to grant(CloneVersionGrantInputValue, authorizationFacade::checkCloneVersionAccess),
        "CompareWithExtractDecisionTables" to grant(CompareWithExtractDecisionTablesGrantInputValue) { authorizationFacade.checkCompareWithExtractDecisionTablesAccess() },
        "CompareWithExtractFunctions" to grant(CompareWithExtractFunctionsGrantInputValue) { authorizationFacade.checkCompareWithExtractFunctionsAccess() },
        "CreateContextType" to grant(CreateContextTypeGrantInputValue, CreateContextTypeCheck(authorizationFacade)),
        "CreateDecisionTable" to grant(CreateDecisionTableGrantInputValue) { authorizationFacade.checkCreateDecisionTableAccess() },
        "CreateDomainConfigurationElementHeader" to grant(CreateDomainConfigurationElementHeaderGrantInputValue, authorizationFacade::checkCreateDomainConfigurationElementHeaderAccess),
        "CreateDomainConfigurationElementReference" to grant(CreateDomainConfigurationElementReferenceGrantInputValue, authorizationFacade::checkCreateDomainConfigurationElementReferenceAccess),
        "CreateDomainType" to grant(CreateDomainTypeGrantInputValue, authorizationFacade::checkCreateDomainTypeAccess),
        "CreateFlow" to grant(CreateFlowGrantInputValue) { authorizationFacade.checkCreateFlowAccess() },
        "CreateFunction" to grant(CreateFunctionGrantInputValue) { authorizationFacade.checkCreateFunctionAccess() },
        "CreateLicense" to grant(CreateLicenseGrantInputValue) { authorizationFacade.checkCreateLicenseAccess() },
        "CreateProfile" to grant(CreateProfileGrantInputValue) { authorizationFacade.checkCreateProfileAccess() },
        "CreateRegion" to grant(CreateRegionGrantInputValue, authorizationFacade::checkCreateRegionAccess),
        "CreateRole" to grant(CreateRoleGrantInputValue) { authorizationFacade.checkCreateRoleAccess() },
        "CreateRuntimeToken" to grant(CreateRuntimeTokenGrantInputValue) { authorizationFacade.checkCreateRuntimeTokenAccess() },
        "CreateTag" to grant(CreateTagGrantInputValue) { authorizationFacade.checkCreateTagAccess() },
        "CreateTestCase" to grant(CreateTestCaseGrantInputValue) { authorizationFacade.checkCreateTestCaseAccess() },
        "CreateTestCasePackage" to grant(CreateTestCasePackageGrantInputValue) { authorizationFacade.checkCreateTestCasePackageAccess() },
        "CreateUser" to grant(CreateUserGrantInputValue) { authorizationFacade.checkCreateUserAccess() },
        "DecodeLicense" to grant(DecodeLicenseGrantInputValue) { authorizationFacade.checkDecodeLicenseAccess() },
        "DeleteContextType" to grant(DeleteContextTypeGrantInputValue, DeleteContextTypeGrantCheck(authorizationFacade)),
        "DeleteDomainConfigurationElement" to pairGrant(DeleteDomainConfigurationElementGrantInputValue, authorizationFacade::checkDeleteDomainConfigurationElementAccess),
        "DeleteDomainConfiguration" to grant(DeleteDomainConfigurationGrantInputValue, authorizationFacade::checkFullDeleteDomainConfigurationAccess),
        "DeleteDomainType" to grant(DeleteDomainTypeGrantInputValue, authorizationFacade::checkDeleteDomainTypeAccess),
        "DeleteLicense" to grant(DeleteLicenseGrantInputValue) { authorizationFacade.checkDeleteLicenseAccess() },
        "DeleteProfile" to grant(DeleteProfileGrantInputValue) { authorizationFacade.checkDeleteProfileAccess() },
        "DeleteRegion" to grant(DeleteRegionGrantInputValue, authorizationFacade::checkDeleteRegionAccess),
        "DeleteRole" to grant(DeleteRoleGrantInputValue) { authorizationFacade.checkDeleteRoleAccess() },
        "DeleteRuntimeTokens" to grant(DeleteRuntimeTokensGrantInputValue) { authorizationFacade.checkDeleteRuntimeTokensAccess() },
        "DeleteTag" to grant(DeleteTagGrantInputValue) { authorizationFacade.checkDeleteTagAccess() },
        "DeleteTestCase" to grant(DeleteTestCaseGrantInputValue) { authorizationFacade.checkDeleteTestCaseAccess() },
        "DeleteTestCasePackage" to grant(DeleteTestCasePackageGrantInputValue) { authorizationFacade.checkDeleteTestCasePackageAccess() },
        "DeleteTimeline" to grant(DeleteTimelineGrantInputValue, authorizationFacade::checkDeleteTimelineAccess),
        "DeleteUser" to grant(DeleteUserGrantInputValue) { authorizationFacade.checkDeleteUserAccess() },
        "DeleteVersion" to grant(DeleteVersionGrantInputValue, authorizationFacade::checkDeleteVersionAccess),
        "ExportContext" to grant(ExportContextGrantInputValue) { authorizationFacade.checkExportContextAccess() },
        "ExportDecisionTables" to grant(ExportDecisionTablesGrantInputValue) { authorizationFacade.checkExportDecisionTablesAccess() },
        "ExportDomainConfiguration" to grant(ExportDomainConfigurationGrantInputValue, authorizationFacade::checkExportDomainConfigurationAccess),
        "ExportDomainDefinition" to grant(ExportDomainDefinitionGrantInputValue, authorizationFacade::checkExportDomainDefinitionAccess),
        "ExportFlows" to grant(ExportFlowsGrantInputValue) { authorizationFacade.checkExportFlowsAccess() },
        "ExportFunctions" to grant(ExportFunctionsGrantInputValue) { authorizationFacade.checkExportFunctionsAccess() },
        "ExportRegion" to grant(ExportRegionGrantInputValue, authorizationFacade::checkExportRegionAccess),
        "ExportRoles" to grant(ExportRolesGrantInputValue) { authorizationFacade.checkExportRolesAccess() },
        "ExportSnapshot" to grant(ExportSnapshotGrantInputValue) { authorizationFacade.checkExportSnapshotAccess() },
        "ExportTags" to grant(ExportTagsGrantInputValue) { authorizationFacade.checkExportTagsAccess() },
        "ExportUsers" to grant(ExportUsersGrantInputValue) { authorizationFacade.checkExportUsersAccess() },
        "ExtractDecisionTables" to grant(ExtractDecisionTablesGrantInputValue) { authorizationFacade.checkExtractDecisionTablesAccess() },
        "ExtractFunctions" to grant(ExtractFunctionsGrantInputValue) { authorizationFacade.checkExtractFunctionsAccess() },
        "GetConfigParams" to grant(GetConfigParamsGrantInputValue) { authorizationFacade.checkGetConfigParamsAccess() },
        "GetContextTypes" to grant(GetContextTypesGrantInputValue) { authorizationFacade.checkGetContextTypesAccess() },
        "GetDecisionTables" to grant(GetDecisionTablesGrantInputValue) { authorizationFacade.checkGetDecisionTablesAccess() },
        "GetDomainConfigurationAttributeTree" to grant(GetDomainConfigurationAttributeTreeGrantInputValue, authorizationFacade::checkGetDomainConfigurationAttributeTreeAccess),
        "GetDomainConfigurationCollectionDetails" to grant(GetDomainConfigurationCollectionDetailsGrantInputValue, authorizationFacade::checkGetDomainConfigurationCollectionDetailsAccess),
        "GetDomainConfigurationElementDetails" to pairGrant(GetDomainConfigurationElementDetailsGrantInputValue, authorizationFacade::checkGetDomainConfigurationElementDetailsAccess),
        "GetDomainConfigurationTree" to grant(GetDomainConfigurationTreeGrantInputValue, authorizationFacade::checkGetDomainConfigurationTreeAccess),
        "GetDomainDefinition" to grant(GetDomainDefinitionGrantInputValue, authorizationFacade::checkGetDomainDefinitionAccess),
        "GetFlows" to grant(GetFlowsGrantInputValue) { authorizationFacade.checkGetFlowsAccess() },
        "GetFunctions" to grant(GetFunctionsGrantInputValue) { authorizationFacade.checkGetFunctionsAccess() },
        "GetGrants" to grant(GetGrantsGrantInputValue) { authorizationFacade.checkGetGrantsAccess() },
        "GetLicenses" to grant(GetLicensesGrantInputValue) { authorizationFacade.checkGetLicensesAccess() },
        "GetProfiles" to grant(GetProfilesGrantInputValue) { authorizationFacade.checkGetProfilesAccess() },
        "GetRegion" to grant(GetRegionGrantInputValue, authorizationFacade::checkGetRegionAccess),
        "GetRegions" to grant(GetRegionsGrantInputValue, authorizationFacade::checkGetRegionsAccess),
        "GetRoles" to grant(GetRolesGrantInputValue) { authorizationFacade.checkGetRolesAccess() },
        "GetRuntimeTokens" to grant(GetRuntimeTokensGrantInputValue) { authorizationFacade.checkGetRuntimeTokensAccess() },
        "GetTags" to grant(GetTagsGrantInputValue) { authorizationFacade.checkGetTagsAccess() },
        "GetUser" to grant(GetUserGrantInputValue) { authorizationFacade.checkGetUserAccess() },
        "GetUserLoginHistory" to grant(GetUserLoginHistoryGrantInputValue) { authorizationFacade.checkGetUserLoginHistoryAccess() },
        "GetUserVersions" to grant(GetUserVersionsGrantInputValue, authorizationFacade::checkGetUserVersionsAccess),
        "GetUsers" to grant(GetUsersGrantInputValue) { authorizationFacade.checkGetUsersAccess() },
        "GetWorkSession" to grant(GetWorkSessionGrantInputValue) { authorizationFacade.checkGetWorkSessionAccess(securityProvider.currentUserLogin) },
        "ImportContext" to grant(ImportContextGrantInputValue, ImportContextGrantCheck(authorizationFacade)),
        "ImportDecisionTables" to grant(ImportDecisionTablesGrantInputValue) { authorizationFacade.checkImportDecisionTablesAccess() },
        "ImportDomainConfiguration" to grant(ImportDomainConfigurationGrantInputValue, authorizationFacade::checkImportDomainConfigurationAccess),
        "ImportDomainDefinition" to grant(ImportDomainDefinitionGrantInputValue, authorizationFacade::checkImportDomainDefinitionAccess),
        "ImportFlows" to grant(ImportFlowsGrantInputValue) { authorizationFacade.checkImportFlowsAccess() },
        "ImportFunctions" to grant(ImportFunctionsGrantInputValue) { authorizationFacade.checkImportFunctionsAccess() },
        "ImportRegion" to grant(ImportRegionGrantInputValue, authorizationFacade::checkImportRegionAccess),
        "ImportRoles" to grant(ImportRolesGrantInputValue) { authorizationFacade.checkImportRolesAccess() },
        "ImportSnapshot" to grant(ImportSnapshotGrantInputValue) { authorizationFacade.checkImportSnapshotAccess() },
        "ImportTags" to grant(ImportTagsGrantInputValue) { authorizationFacade.checkImportTagsAccess() },
        "ImportUsers" to grant(ImportUsersGrantInputValue) { authorizationFacade.checkImportUsersAccess() },
        "PublishWorkSession" to grant(PublishWorkSessionGrantInputValue, authorizationFacade::checkPublishWorkSessionAccess),
        "ReadAllParametrization" to grant(ReadAllParametrizationGrantInputValue) { authorizationService.check { hasRight("PAR_R") } },
        "ReadParametrization" to grant(ReadParametrizationGrantInputValue) { authorizationService.check { hasAnyParametrizationReadRight() } },
        "RejectWorkSession" to grant(RejectWorkSessionGrantInputValue, authorizationFacade::checkRejectWorkSessionAccess),
        "RemoveElementsFromWorkSession" to grant(RemoveElementsFromWorkSessionGrantInputValue, authorizationFacade::checkRemoveElementsFromWorkSessionAccess),
        "RestoreSystemVersion" to grant(RestoreSystemVersionGrantInputValue, authorizationFacade::checkRestoreSystemVersionAccess),
        "RunGroovy" to grant(RunGroovyGrantInputValue) { authorizationFacade.checkRunGroovyAccess() },
        "SaveConfigParams" to grant(SaveConfigParamsGrantInputValue) { authorizationFacade.checkSaveConfigParamsAccess() },
        "UpdateContextType" to grant(UpdateContextTypeGrantInputValue, UpdateContextTypeGrantCheck(authorizationFacade)),
        "UpdateDomainConfigurationElement" to pairGrant(UpdateDomainConfigurationElementGrantInputValue, authorizationFacade::checkUpdateDomainConfigurationElementAccess),
        "UpdateDomainConfigurationElementHeader" to pairGrant(UpdateDomainConfigurationElementHeaderGrantInputValue, authorizationFacade::checkUpdateDomainConfigurationElementHeaderAccess),
        "UpdateDomainType" to grant(UpdateDomainTypeGrantInputValue, authorizationFacade::checkUpdateDomainTypeAccess),
        "UpdateProfile" to grant(UpdateProfileGrantInputValue) { authorizationFacade.checkUpdateProfileAccess() },
        "UpdateRegion" to grant(UpdateRegionGrantInputValue, authorizationFacade::checkUpdateRegionAccess),
        "UpdateRole" to grant(UpdateRoleGrantInputValue) { authorizationFacade.checkUpdateRoleAccess() },
        "UpdateTag" to grant(UpdateTagGrantInputValue) { authorizationFacade.checkUpdateTagAccess() },
        "UpdateTestCase" to grant(UpdateTestCaseGrantInputValue) { authorizationFacade.checkUpdateTestCaseAccess() },
        "UpdateTestCasePackage" to grant(UpdateTestCasePackageGrantInputValue) { authorizationFacade.checkUpdateTestCasePackageAccess() },
        "UpdateUser" to grant(UpdateUserGrantInputValue) { authorizationFacade.checkUpdateUserAccess() },
        "UpdateVersion" to grant(UpdateVersionGrantInputValue, authorizationFacade::checkUpdateVersionAccess),
        "VerifyImportDomainConfiguration" to grant(VerifyImportDomainConfigurationGrantInputValue, authorizationFacade::checkVerifyImportDomainConfigurationAccess),
        "VerifyImportDomainDefinition" to grant(VerifyImportDomainDefinitionGrantInputValue, authorizationFacade::checkVerifyImportDomainDefinitionAccess),
        "VerifyWorkSessionCohesion" to grant(VerifyWorkSessionCohesionGrantInputValue, authorizationFacade::checkVerifyWorkSessionCohesionAccess),
        "WriteAllParametrization" to grant(WriteAllParametrizationGrantInputValue) { authorizationService.check { hasRight("PAR_W") } },
        "WriteParametrization" to grant(WriteParametrizationGrantInputValue) { authorizationService.check { hasAnyParametrizationWriteRight() } },
    )

    /**
     * Generic over the extracted type T, so one helper serves every extractor; handle calls the
     * returned lambda once per query. The steps are: extract the value; on null, the elvis yields
     * false without calling check; otherwise run check and turn its outcome into a Boolean. For
     * example, for DeleteRegion a null extracted value gives false at once, and a present value
     * gives true unless checkDeleteRegionAccess throws UnauthorizedException.
     */
    private fun <T> grant(inputValue: (GetAccessInfoQuery) -> T?, check: (T) -> Unit): (GetAccessInfoQuery) -> Boolean =
        { query ->
            inputValue(query)?.let {
                // Checks report refusal by throwing rather than by returning, so the answer is
                // formed only here. The let block always yields a non-null Boolean, so the elvis
                // below fires only when the input value is missing.
                try {
                    // Returns Unit; only a normal return counts as access.
                    check(it)
                    // Reached only when check returned without throwing.
                    true
                } catch (e: UnauthorizedException) {
                    // Only UnauthorizedException means refusal. Any other exception leaves this
                    // lambda and aborts the whole handle call, not just this entry.
                    false
                }
            } ?: false
        }

    /**
     * Adapts a two-string check to grant. takeIf turns the pair into null unless both parts are
     * present, so a half-filled pair counts as a missing value and gives false without calling the
     * check. The !! cannot fail, because takeIf has already required both parts to be non-null.
     * For example, ("x", "y") runs check("x", "y"), while ("x", null) or (null, "y") gives false.
     */
    private fun pairGrant(inputValue: (GetAccessInfoQuery) -> Pair<String?, String?>, check: (String, String) -> Unit) =
        grant({ query -> inputValue(query).takeIf { it.first != null && it.second != null } }) { check(it.first!!, it.second!!) }
}
