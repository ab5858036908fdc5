/*
 * Holds the ids of the elements found for the requested paths.
 */
package io.oblevik.studio.app.domainconfiguration.out.port

data class FilterDomainConfigurationElementsResult(val filteredElements: List<Element>) {

    data class Element(val id: Int)
}
