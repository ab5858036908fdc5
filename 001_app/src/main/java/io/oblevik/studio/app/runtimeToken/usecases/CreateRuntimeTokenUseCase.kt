/*
 * Creates a runtime token in a fixed order. The caller's create access is checked through the
 * authorization facade, then the configured JWT secret key is validated, and only then is the
 * command turned into an event and handed to the output port. A failure in either check throws
 * before the port is reached.
 */
package io.oblevik.studio.app.runtimeToken.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.exception.StudioJwtSecretKeyNotSpecifiedException
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenCommand
import io.oblevik.studio.app.runtimeToken.dto.CreateRuntimeTokenResult
import io.oblevik.studio.app.runtimeToken.out.port.CreateRuntimeTokenPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.OblevikSecurityJwtProperties

class CreateRuntimeTokenUseCase(
    private val createRuntimeTokenPort: CreateRuntimeTokenPort,
    private val authorizationFacade: AuthorizationFacade,
    private val oblevikSecurityJwtProperties: OblevikSecurityJwtProperties
) : UseCase<CreateRuntimeTokenCommand, CreateRuntimeTokenResult> {

    override fun handle(input: CreateRuntimeTokenCommand): CreateRuntimeTokenResult {
        authorizationFacade.checkCreateRuntimeTokenAccess()
        // Validation runs after the access check, so an unauthorized caller is rejected before any
        // configuration problem is reported.
        validate()

        createRuntimeTokenPort.handle(input.toEvent())
        return CreateRuntimeTokenResult.SUCCESS
    }

    private fun validate() {
        // isBlank treats a whitespace-only key the same as an empty one, so both abort creation
        // with this exception.
        if (oblevikSecurityJwtProperties.secretKey.isBlank()) {
            throw StudioJwtSecretKeyNotSpecifiedException("Runtime token secret is missing")
        }
    }
}
