/*
 * JPA mapping of a work-session element: the session it belongs to, its profile code, and its tag
 * names kept in a separate table joined on the element id.
 */
package io.oblevik.studio.app.worksession.out.adapter.jpa

import jakarta.persistence.CollectionTable
import jakarta.persistence.Column
import jakarta.persistence.ElementCollection
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.JoinColumn
import jakarta.persistence.Table

/**
 * No generation strategy is declared, so the id must be set before saving.
 */
@Entity
@Table(name = "work_session_element")
class WorkSessionElementEntity(
    @Id
    val id: Int,
    @Column(name = "work_session_id", nullable = false)
    val workSessionId: Int,
    @Column(name = "profile_code", nullable = false)
    val profileCode: String,
    @ElementCollection
    @CollectionTable(name = "work_session_element_tag", joinColumns = [JoinColumn(name = "element_id")])
    @Column(name = "tag_name")
    val tags: Set<String> = emptySet(),
)
