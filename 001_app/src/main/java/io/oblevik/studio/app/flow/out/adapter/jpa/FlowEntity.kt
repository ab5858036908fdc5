package io.oblevik.studio.app.flow.out.adapter.jpa

import jakarta.persistence.CollectionTable
import jakarta.persistence.Column
import jakarta.persistence.ElementCollection
import jakarta.persistence.Entity
import jakarta.persistence.FetchType
import jakarta.persistence.GeneratedValue
import jakarta.persistence.GenerationType
import jakarta.persistence.Id
import jakarta.persistence.JoinColumn
import jakarta.persistence.Lob
import jakarta.persistence.Table
import java.time.LocalDateTime

/**
 * One version of a flow; the current version of a code has head set. The body is FlowBody as JSON.
 */
@Entity
@Table(name = "flow")
class FlowEntity(
    @Column(nullable = false) var code: String,
    var profileCode: String?,
    @Column(length = 4000) var description: String?,
    @Lob @Column(nullable = false) var body: String,
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "flow_tag", joinColumns = [JoinColumn(name = "flow_id")])
    @Column(name = "tag")
    var tags: MutableSet<String>,
    var regionCode: String?,
    var regionVersion: Int?,
    @Column(nullable = false) var lastUpdate: LocalDateTime,
    @Column(nullable = false) var head: Boolean,
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) var id: Int? = null,
)
