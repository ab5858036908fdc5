/*
 * Stores one issued refresh token, keyed by the signed token string of up to 2000 characters, with
 * its login and expiration.
 */
package io.oblevik.studio.app.security.auth.jwt

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.Table
import java.time.LocalDateTime

@Entity
@Table(name = "refresh_token")
class RefreshToken(
    @Id
    @Column(length = 2000)
    val token: String,
    val login: String,
    val expirationDate: LocalDateTime
)
