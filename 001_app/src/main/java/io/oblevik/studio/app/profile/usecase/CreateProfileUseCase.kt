/*
 * Creates a profile along with a default root domain type and a default root context type for it.
 * handle checks access first and validates the code, then writes the profile, the domain type and
 * the context type through three separate outbound ports, all keyed by the same profile code. An
 * access or validation failure throws before any port is called, while nothing here undoes earlier
 * writes if a later port throws.
 */
package io.oblevik.studio.app.profile.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.context.out.port.CreateContextTypeEvent
import io.oblevik.studio.app.context.out.port.CreateContextTypePort
import io.oblevik.studio.app.hdomain.out.port.CreateDomainTypeEvent
import io.oblevik.studio.app.hdomain.out.port.CreateDomainTypePort
import io.oblevik.studio.app.profile.dto.CreateProfileCommand
import io.oblevik.studio.app.profile.dto.CreateProfileResult
import io.oblevik.studio.app.profile.out.port.CreateProfileEvent
import io.oblevik.studio.app.profile.out.port.CreateProfilePort
import io.oblevik.studio.app.profile.usecase.validation.CreateProfileValidator
import io.oblevik.studio.app.profile.usecase.validation.ProfileBusinessValidationException
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.domain.context.ContextTypeFactory
import io.oblevik.studio.domain.hdomain.DomainTypeFactory

class CreateProfileUseCase(
    private val createProfilePort: CreateProfilePort,
    private val createDomainTypePort: CreateDomainTypePort,
    private val createContextTypePort: CreateContextTypePort,
    private val authorizationFacade: AuthorizationFacade,
) : UseCase<CreateProfileCommand, CreateProfileResult> {

    override fun handle(input: CreateProfileCommand): CreateProfileResult {
        authorizationFacade.checkCreateProfileAccess()
        validate(input)
        // Both type events take their profile code from this event rather than from the command,
        // so whatever code CreateProfileEvent.from produces is the one the types are attached to.
        val profileEvent = CreateProfileEvent.from(input)
        createProfilePort.handle(profileEvent)
        createDomainTypePort.handle(createRootDomainTypeEvent(profileEvent.code))
        createContextTypePort.handle(createContextTypeEvent(profileEvent.code))
        return CreateProfileResult.SUCCESS
    }

    /**
     * Only the reserved-code rule runs here; a failing result is wrapped whole in
     * ProfileBusinessValidationException, so callers see every message it carries.
     */
    private fun validate(input: CreateProfileCommand) {
        val result = CreateProfileValidator(input.code).validate()
        if (result.isError()) {
            throw ProfileBusinessValidationException(result)
        }
    }

    /**
     * Copies the factory's default root domain type field by field into an event for this profile,
     * with both trailing lists passed empty.
     */
    private fun createRootDomainTypeEvent(profileCode: String) =
        DomainTypeFactory.createDefaultRootDomainType().let {
            CreateDomainTypeEvent(
                profileCode,
                it.code,
                it.name,
                it.description,
                it.root,
                emptyList(),
                emptyList()
            )
        }

    /**
     * Unlike the domain type, the default root context type object is passed whole, with the
     * profile code after it.
     */
    private fun createContextTypeEvent(profileCode: String) = CreateContextTypeEvent(
        ContextTypeFactory.createDefaultRootContextType(),
        profileCode
    )
}
