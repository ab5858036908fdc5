package io.oblevik.studio.app.console.out.adapter

import groovy.lang.Binding
import groovy.lang.GroovyShell
import io.oblevik.studio.app.console.dto.RunGroovyResult
import io.oblevik.studio.app.console.out.port.RunGroovyEvent
import io.oblevik.studio.app.console.out.port.RunGroovyPort
import org.springframework.stereotype.Component
import java.io.PrintWriter
import java.io.StringWriter

@Component
class RunGroovyAdapter : RunGroovyPort {

    /**
     * What the script prints becomes the logs; a script that fails to compile or throws comes back
     * with success false and the failure as a message.
     */
    override fun handle(event: RunGroovyEvent): RunGroovyResult {
        val output = StringWriter()
        val binding = Binding().apply { setVariable("out", PrintWriter(output, true)) }
        return try {
            val result = GroovyShell(binding).evaluate(event.body)
            RunGroovyResult(logs = logs(output), functionResult = result?.toString().orEmpty(), success = true)
        } catch (e: Throwable) {
            val message = RunGroovyResult.Message(e.javaClass.simpleName, e.message.orEmpty())
            RunGroovyResult(logs = logs(output), messages = listOf(message), success = false)
        }
    }

    private fun logs(output: StringWriter) = output.toString().lines().dropLastWhile { it.isEmpty() }
}
