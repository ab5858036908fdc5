/*
 * Lists the four kinds of element this security package distinguishes.
 */
package io.oblevik.studio.app.security

enum class ElementType {
    FUNCTION,
    DECISION_TABLE,
    DOMAIN,
    FLOW
}
