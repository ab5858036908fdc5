/*
 * Outbound message that carries only the body copied from a run-Groovy command.
 */
package io.oblevik.studio.app.console.out.port

import io.oblevik.studio.app.console.dto.RunGroovyCommand

data class RunGroovyEvent(val body: String) {
	companion object {
		fun from(input: RunGroovyCommand) = RunGroovyEvent(input.body)
	}
}
