/*
 * JPA mapping of a region row: its code, version and owning profile code, all required columns.
 */
package io.oblevik.studio.app.region.out.adapter.jpa

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.GenerationType
import jakarta.persistence.Id
import jakarta.persistence.Table

/**
 * id stays null until the database assigns it on insert under the identity strategy.
 */
@Entity
@Table(name = "region")
class RegionEntity(
    @Column(nullable = false) var code: String,
    @Column(nullable = false) var version: Int,
    @Column(nullable = false) var profileCode: String,
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) var id: Int? = null,
)
