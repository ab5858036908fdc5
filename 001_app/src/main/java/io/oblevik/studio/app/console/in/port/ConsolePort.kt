/*
 * Inbound entry point that takes a Groovy command and returns its result.
 */
package io.oblevik.studio.app.console.`in`.port

import io.oblevik.studio.app.console.dto.RunGroovyCommand
import io.oblevik.studio.app.console.dto.RunGroovyResult

interface ConsolePort {
	fun runGroovy(command: RunGroovyCommand): RunGroovyResult
}
