package io.oblevik.studio.app.decisiontables.out.adapter

import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsEvent
import io.oblevik.studio.app.decisiontables.out.port.GetDecisionTableOutputLevelsPort
import org.springframework.stereotype.Component

/**
 * Decision tables are not stored by this service, so no table has output levels to check.
 */
@Component
class DecisionTableOutputLevelsAdapter : GetDecisionTableOutputLevelsPort {
    override fun handle(event: GetDecisionTableOutputLevelsEvent): List<String>? = null
}
