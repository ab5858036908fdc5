package io.oblevik.studio.app.decisiontables.out.adapter.jpa

import jakarta.persistence.CollectionTable
import jakarta.persistence.Column
import jakarta.persistence.ElementCollection
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.JoinColumn
import jakarta.persistence.Table

/**
 * One row per stored version; tags holds the names of the tags put on that version.
 */
@Entity
@Table(name = "decision_table")
class DecisionTableEntity(
    @Id
    val id: Int,
    @Column(nullable = false)
    val code: String,
    @Column(name = "profile_code", nullable = false)
    val profileCode: String,
    @ElementCollection
    @CollectionTable(name = "decision_table_tag", joinColumns = [JoinColumn(name = "decision_table_id")])
    @Column(name = "tag_name")
    val tags: Set<String> = emptySet(),
)
