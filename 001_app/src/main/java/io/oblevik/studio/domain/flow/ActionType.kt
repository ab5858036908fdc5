/*
 * The kinds of target an action can invoke.
 */
package io.oblevik.studio.domain.flow

enum class ActionType {
    FUNCTION,
    DECISION_TABLE,
    DOMAIN,
}
