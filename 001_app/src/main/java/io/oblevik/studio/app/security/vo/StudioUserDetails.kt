/*
 * Builds the security principal for a studio user on top of MppUserDetails. The constructor fills
 * a SystemUser with the login, status, password and profile fields. It also turns the granted
 * authorities into a UserCacheEntry of rights.
 */
package io.oblevik.studio.app.security.vo

import org.springframework.security.core.GrantedAuthority
import pl.dormezo.hyperon.common.security.MppUserDetails
import pl.dormezo.hyperon.common.security.cache.UserCacheEntry
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.UserStatus
import pl.dormezo.hyperon.common.security.dto.SystemUser

open class StudioUserDetails(
    val login: String,
    password: String,
    val status: Status,
    authorities: List<GrantedAuthority>,
    val systemUserPreferences: SystemUserPreferences,
    val passwordStatus: PasswordStatus? = null,
    val email: String? = null,
    val externallyManaged: Boolean = false
) : MppUserDetails(
    SystemUser().apply {
        this.login = login
        /**
         * The status is mapped by name, so each Status constant needs a UserStatus constant of the
         * same name, or valueOf throws IllegalArgumentException.
         */
        this.status = UserStatus.valueOf(status.name)
        this.password = password
        this.passwordStatus = passwordStatus
        this.email = email
        this.externallyManaged = externallyManaged
    },
    UserCacheEntryFactory.create(authorities),
    null
) {

    val userPassword = password

    val isPasswordGenerated
        get() = passwordStatus == PasswordStatus.GENERATED

    final override fun getAuthorities(): List<GrantedAuthority> = _authorities

    enum class Status {
        NEW_UNACTIVATED,
        ACTIVE,
        SUSPENDED,
        CLOSED
    }

    // A missing or blank preference gives null, so a stored value of "  " reads as null.
    fun preference(code: String) = systemUserPreferences.get(code)?.takeIf { it.isNotBlank() }

    // Administrator status follows the rights held by the user.
    final override fun isAdmin(): Boolean = super.isAdmin()

    private val _authorities = authorities

    private object UserCacheEntryFactory {

        /**
         * Each authority's string is added as a right, and that is what the inherited admin check
         * works from.
         */
        fun create(authorities: List<GrantedAuthority>) =
            UserCacheEntry().apply { authorities.forEach { addRight(it.authority) } }
    }
}
