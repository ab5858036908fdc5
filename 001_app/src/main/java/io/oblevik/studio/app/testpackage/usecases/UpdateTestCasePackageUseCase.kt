/*
 * Updates a test case package after an access check and business validation, then reports success.
 * handle calls the authorization facade first, then validates the command, and only after both
 * converts the command to an event for the update port.
 */
package io.oblevik.studio.app.testpackage.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageCommand
import io.oblevik.studio.app.testpackage.dto.UpdateTestCasePackageResult
import io.oblevik.studio.app.testpackage.out.port.UpdateTestCasePackageEvent
import io.oblevik.studio.app.testpackage.out.port.UpdateTestCasePackagePort
import io.oblevik.studio.app.testpackage.usecases.validation.UpdateTestCasePackageValidator
import io.oblevik.studio.app.validation.BusinessValidationException

class UpdateTestCasePackageUseCase(
        private val updateTestCasePackagePort: UpdateTestCasePackagePort,
        private val authorizationFacade: AuthorizationFacade
) : UseCase<UpdateTestCasePackageCommand, UpdateTestCasePackageResult> {

    override fun handle(input: UpdateTestCasePackageCommand): UpdateTestCasePackageResult {

        authorizationFacade.checkUpdateTestCasePackageAccess()

        validate(input)

        val event = UpdateTestCasePackageEvent.from(input)
        updateTestCasePackagePort.handle(event)

        return UpdateTestCasePackageResult.SUCCESS
    }

    /**
     * A new validator is built around the command on each call. An error result is thrown wrapped
     * in BusinessValidationException, which stops handle before any event reaches the port.
     */
    private fun validate(input: UpdateTestCasePackageCommand) {
        val validationResult = UpdateTestCasePackageValidator(input).validate()

        if (validationResult.isError) {
            throw BusinessValidationException(validationResult)
        }
    }
}
