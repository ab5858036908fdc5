package io.oblevik.studio.app.domainconfiguration.out.port

/**
 * One entry per collection under the path, each with its elements in order.
 */
data class GetDomainConfigurationCollectionDetailsResult(val collections: List<Collection>) {

    data class Collection(val code: String, val elements: List<Element>)

    data class Element(val path: String, val code: String)
}
