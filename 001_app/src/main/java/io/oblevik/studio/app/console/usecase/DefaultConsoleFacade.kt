/*
 * Implements the console facade by passing each Groovy command unchanged to RunGroovyUseCase,
 * which performs the access check.
 */
package io.oblevik.studio.app.console.usecase

import io.oblevik.studio.app.console.dto.RunGroovyCommand
import io.oblevik.studio.app.console.dto.RunGroovyResult

class DefaultConsoleFacade(private val runGroovyUseCase: RunGroovyUseCase) : ConsoleFacade {
	override fun runGroovy(command: RunGroovyCommand): RunGroovyResult = runGroovyUseCase.handle(command)
}
