/*
 * Outbound port that takes a Groovy event and produces the run's result.
 */
package io.oblevik.studio.app.console.out.port

import io.oblevik.studio.app.console.dto.RunGroovyResult

interface RunGroovyPort {
	fun handle(event: RunGroovyEvent): RunGroovyResult
}
