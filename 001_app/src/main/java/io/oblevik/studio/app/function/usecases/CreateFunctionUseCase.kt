/*
 * Creates a function for a profile. After an access check, it validates the command against any
 * function code that already exists and against the write rights tied to that code. It then builds
 * a creation event that carries the profile's default tag and the supported function types, and
 * hands the event to the create port. A failed validation throws
 * FunctionBusinessValidationException, so the create port is never called.
 */
package io.oblevik.studio.app.function.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFunctionAccessCategoriesEvent
import io.oblevik.studio.app.decisiontables.out.port.GetCachedFunctionAccessCategoriesPort
import io.oblevik.studio.app.function.SupportedFunctionTypeFacade
import io.oblevik.studio.app.function.dto.CreateFunctionCommand
import io.oblevik.studio.app.function.dto.CreateFunctionResult
import io.oblevik.studio.app.function.out.port.CreateFunctionEvent
import io.oblevik.studio.app.function.out.port.CreateFunctionPort
import io.oblevik.studio.app.function.out.port.ExistFunctionEvent
import io.oblevik.studio.app.function.out.port.ExistFunctionPort
import io.oblevik.studio.app.function.usecases.validation.CreateFunctionValidator
import io.oblevik.studio.app.function.usecases.validation.FunctionBusinessValidationException
import io.oblevik.studio.app.profile.out.port.GetProfilesPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.CheckRightResult
import java.util.Optional

internal class CreateFunctionUseCase(
    private val createFunctionPort: CreateFunctionPort,
    private val authorizationFacade: AuthorizationFacade,
    private val getProfilesPort: GetProfilesPort,
    private val getCachedFunctionAccessCategoriesPort: GetCachedFunctionAccessCategoriesPort,
    private val checkRightPort: CheckRightPort,
    private val supportedFunctionTypeFacade: SupportedFunctionTypeFacade,
    private val existFunctionPort: ExistFunctionPort
) : UseCase<CreateFunctionCommand, CreateFunctionResult> {

    /**
     * Validation must come before the event is built and sent. SUCCESS is returned only when
     * neither the access check nor validation has thrown.
     */
    override fun handle(input: CreateFunctionCommand): CreateFunctionResult {
        authorizationFacade.checkCreateFunctionAccess()
        validate(input)
        val event = createFunctionEvent(input)
        createFunctionPort.handle(event)

        return CreateFunctionResult.SUCCESS
    }

    /**
     * The default tag code may be null when no matching profile carries an auto-add default tag;
     * it is passed on as is.
     */
    private fun createFunctionEvent(command: CreateFunctionCommand): CreateFunctionEvent {
        return CreateFunctionEvent.from(
            command,
            getDefaultTagCode(command.profileCode),
            supportedFunctionTypeFacade.supportedTypes()
        )
    }

    private fun validate(command: CreateFunctionCommand) {
        val possibleExistingCode: Optional<String> = getPossibleExistingCode(command)
        // Rights are checked against the existing function's code when the exist port found one,
        // and otherwise against the code from the command.
        val checkRightCode: String = possibleExistingCode.orElseGet { command.code }!!
        val checkedRights = getCheckedRights(checkRightCode)
        val validationResult = CreateFunctionValidator(
            command = command,
            checkedRights = checkedRights,
            possibleExistingCode = possibleExistingCode
        )
            .validate()

        // The whole validation result goes into the exception, so the caller gets every reported
        // error.
        if (validationResult.isError) {
            throw FunctionBusinessValidationException(validationResult)
        }
    }

    private fun getPossibleExistingCode(command: CreateFunctionCommand): Optional<String> {
        return existFunctionPort.handle(
            ExistFunctionEvent(
                code = command.code,
                profileCode = command.profileCode
            )
        )
    }

    /**
     * Returns null when there is no cached entry for the code or it has no write access control
     * tags. Otherwise it returns one right-check result per write tag, in tag order, and passes
     * that list to the validator unchanged.
     */
    private fun getCheckedRights(code: String): List<CheckRightResult>? {
        val cachedRightsResult = getCachedFunctionAccessCategoriesPort.handle(
            GetCachedFunctionAccessCategoriesEvent(code)
        )

        return cachedRightsResult?.writeAccessControlTags
            ?.asSequence()
            ?.map { CheckRightEvent(it) }
            ?.map { checkRightPort.hasRight(it) }
            ?.toList()
    }

    /**
     * Takes the first profile whose code equals profileCode and whose default tag is flagged to be
     * added automatically to new functions, then returns that tag's value. It returns null when no
     * profile matches.
     */
    private fun getDefaultTagCode(profileCode: String): String? {
        return getProfilesPort.handle()
            .firstOrNull {
                it.profile.code == profileCode && it.defaultTag?.addAutomaticallyToNewFunctions == true
            }
            ?.defaultTag?.value
    }
}
