/*
 * JPA row of the user_login_event table; the id stays null until the provider generates it on
 * persist.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.user.out.port.LoginEventType
import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.EnumType
import jakarta.persistence.Enumerated
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id
import jakarta.persistence.Table
import java.time.LocalDateTime

/**
 * The type column holds the enum constant's name, so renaming a LoginEventType constant leaves old
 * rows unreadable.
 */
@Entity
@Table(name = "user_login_event")
class LoginEventEntity(
    @Column(name = "user_login", nullable = false)
    val userLogin: String,
    @Enumerated(EnumType.STRING)
    @Column(name = "type", nullable = false)
    val type: LoginEventType,
    @Column(name = "event_date", nullable = false)
    val eventDate: LocalDateTime,
    @Id
    @GeneratedValue
    val id: Long? = null
)
