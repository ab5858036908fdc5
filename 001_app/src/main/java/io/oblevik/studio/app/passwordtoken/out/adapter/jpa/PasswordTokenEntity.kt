package io.oblevik.studio.app.passwordtoken.out.adapter.jpa

import io.oblevik.studio.domain.user.ResetPasswordEmailType
import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.EnumType
import jakarta.persistence.Enumerated
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id
import jakarta.persistence.Table
import java.time.LocalDateTime

/**
 * A NEW token waits to be mailed; an ACTIVE one was mailed (or handed out at login) and can be used.
 */
@Entity
@Table(name = "password_token")
class PasswordTokenEntity(
    @Column(nullable = false, unique = true)
    val token: String,
    @Column(nullable = false)
    val email: String,
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    val emailType: ResetPasswordEmailType,
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    var status: Status,
    @Column(nullable = false)
    val createdDate: LocalDateTime = LocalDateTime.now(),
    @Id
    @GeneratedValue
    val id: Long? = null
) {
    enum class Status { NEW, ACTIVE }
}
