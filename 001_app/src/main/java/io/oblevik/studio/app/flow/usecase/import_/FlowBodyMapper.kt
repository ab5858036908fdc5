/*
 * Parses a flow body JSON string into a FlowBody through the injected Jackson ObjectMapper.
 */
package io.oblevik.studio.app.flow.usecase.import_

import com.fasterxml.jackson.databind.ObjectMapper
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.domain.flow.FlowBody

class FlowBodyMapper(
    val objectMapper: ObjectMapper,
) {
    fun map(flowBody: String): FlowBody =
        runCatching {
            objectMapper.readValue(flowBody, FlowBody::class.java)
        }.getOrElse {
            logger.error { "Incorrect json with flow body" }
            throw IncorrectFlowsZipFileException(it)
        }

    private companion object {
        private val logger = KotlinLogging.logger {}
    }
}
