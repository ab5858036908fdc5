/*
 * Deletes a domain configuration behind an access check. handle first asks the authorization
 * facade for full delete access on the command's profile code, then builds a delete event from the
 * command, passes it to the port and returns SUCCESS. The port is reached only after the check
 * call returns.
 */
package io.oblevik.studio.app.domainconfiguration.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.domainconfiguration.`in`.port.DeleteDomainConfigurationCommand
import io.oblevik.studio.app.domainconfiguration.`in`.port.DeleteDomainConfigurationResult
import io.oblevik.studio.app.domainconfiguration.out.port.DeleteDomainConfigurationEvent
import io.oblevik.studio.app.domainconfiguration.out.port.DeleteDomainConfigurationPort
import io.oblevik.studio.app.security.AuthorizationFacade

class DeleteDomainConfigurationUseCase(
    private val deleteDomainConfigurationPort: DeleteDomainConfigurationPort,
    private val authorizationFacade: AuthorizationFacade
) : UseCase<DeleteDomainConfigurationCommand, DeleteDomainConfigurationResult> {

    override fun handle(input: DeleteDomainConfigurationCommand): DeleteDomainConfigurationResult {
        authorizationFacade.checkFullDeleteDomainConfigurationAccess(input.profileCode)
        // also hands the event to the port and ignores whatever the port returns, so the result is
        // always SUCCESS.
        DeleteDomainConfigurationEvent.from(input).also(deleteDomainConfigurationPort::handle)
        return DeleteDomainConfigurationResult.SUCCESS
    }
}
