/*
 * Tells whether a tree node is a single element or a collection.
 */
package io.oblevik.studio.domain.domainconfiguration

enum class DomainConfigurationTreeNodeType {
    ELEMENT,
    COLLECTION
}
