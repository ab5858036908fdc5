/*
 * JPA mapping of a work session, with a caller-assigned id and a required owner login.
 */
package io.oblevik.studio.app.worksession.out.adapter.jpa

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.Table

@Entity
@Table(name = "work_session")
class WorkSessionEntity(
    @Id
    val id: Int,
    @Column(name = "owner_login", nullable = false)
    val ownerLogin: String,
)
