/*
 * Facade contract that restates the console port's one operation unchanged; DefaultConsoleFacade
 * supplies the implementation.
 */
package io.oblevik.studio.app.console.usecase

import io.oblevik.studio.app.console.dto.RunGroovyCommand
import io.oblevik.studio.app.console.dto.RunGroovyResult
import io.oblevik.studio.app.console.`in`.port.ConsolePort

interface ConsoleFacade : ConsolePort {
	override fun runGroovy(command: RunGroovyCommand): RunGroovyResult
}
