package io.oblevik.studio.app.domainconfiguration.out.adapter.jpa

import jakarta.persistence.CollectionTable
import jakarta.persistence.Column
import jakarta.persistence.ElementCollection
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.JoinColumn
import jakarta.persistence.Table

/**
 * A node of a profile's domain configuration tree; a collection groups the elements below it.
 */
@Entity
@Table(name = "domain_configuration_element")
class DomainConfigurationElementEntity(
    @Id
    val id: Int,
    @Column(name = "profile_code", nullable = false)
    val profileCode: String,
    @Column(nullable = false)
    val path: String,
    @Column(nullable = false)
    val code: String,
    @Column(name = "parent_id")
    val parentId: Int?,
    @Column(nullable = false)
    val collection: Boolean,
    @ElementCollection
    @CollectionTable(name = "domain_configuration_element_tag", joinColumns = [JoinColumn(name = "element_id")])
    @Column(name = "tag_name")
    val tags: Set<String> = emptySet(),
)
