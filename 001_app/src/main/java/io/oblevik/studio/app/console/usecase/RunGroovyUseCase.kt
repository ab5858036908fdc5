/*
 * Runs a Groovy command after an authorization check. The command becomes an outbound event
 * holding its body, and the port's result is returned as is.
 */
package io.oblevik.studio.app.console.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.console.dto.RunGroovyCommand
import io.oblevik.studio.app.console.dto.RunGroovyResult
import io.oblevik.studio.app.console.out.port.RunGroovyEvent
import io.oblevik.studio.app.console.out.port.RunGroovyPort
import io.oblevik.studio.app.security.AuthorizationFacade

class RunGroovyUseCase(
	private val runGroovyPort: RunGroovyPort,
	private val authorizationFacade: AuthorizationFacade
) : UseCase<RunGroovyCommand, RunGroovyResult> {
	override fun handle(input: RunGroovyCommand): RunGroovyResult {
		// The check comes before the event is built, so the port is reached only if this call
		// returns.
		authorizationFacade.checkRunGroovyAccess()

		val event = RunGroovyEvent.from(input)
		return runGroovyPort.handle(event)
	}
}
