package io.oblevik.studio.app.flow.out.adapter.jpa

import io.oblevik.studio.domain.commons.Operation
import io.oblevik.studio.domain.commons.Status
import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.EnumType
import jakarta.persistence.Enumerated
import jakarta.persistence.GeneratedValue
import jakarta.persistence.GenerationType
import jakarta.persistence.Id
import jakarta.persistence.ManyToOne
import jakarta.persistence.Table
import java.time.LocalDateTime

/**
 * One change of a flow; flow is the version the change wrote (for DELETE, the deleted one).
 */
@Entity
@Table(name = "flow_history")
class FlowHistoryEntity(
    @Column(nullable = false) var code: String,
    @Column(nullable = false) var author: String,
    @Enumerated(EnumType.STRING) @Column(nullable = false) var status: Status,
    @Column(nullable = false) var date: LocalDateTime,
    @Enumerated(EnumType.STRING) @Column(nullable = false) var operation: Operation,
    @Column(nullable = false) var message: String,
    @ManyToOne(optional = false) var flow: FlowEntity,
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY) var id: Int? = null,
)
