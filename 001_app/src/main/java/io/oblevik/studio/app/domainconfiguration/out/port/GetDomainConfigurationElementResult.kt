package io.oblevik.studio.app.domainconfiguration.out.port

/**
 * domainElement is null when no element has the path in the profile.
 */
data class GetDomainConfigurationElementResult(val domainElement: DomainElement?) {

    data class DomainElement(val id: Int, val tags: List<Tag>)

    data class Tag(val name: String, val accessControl: Boolean)
}
