/*
 * Looks users up by login in the common SystemUserRepository to build the login's user details, to
 * read the last password change date and to clear the externally managed flag. The reads run in
 * read-only transactions. Clearing sets the flag on the loaded user under the class-level
 * read-write transaction and calls no save.
 */
package io.oblevik.studio.app.security.out.adapter.jpa

import io.oblevik.studio.app.security.GetStudioUserDetailsPort
import io.oblevik.studio.app.security.port.out.ClearExternallyManagedFlagEvent
import io.oblevik.studio.app.security.port.out.ClearExternallyManagedFlagPort
import io.oblevik.studio.app.security.port.out.GetPasswordLastChangeDateEvent
import io.oblevik.studio.app.security.port.out.GetPasswordLastChangeDatePort
import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.security.vo.SystemUserPreferences
import java.time.LocalDateTime
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.core.userdetails.UserDetails
import org.springframework.security.core.userdetails.UsernameNotFoundException
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository

/**
 * The user store seen by the login: the user with the rights of its roles as authorities.
 */
@Component
@Transactional
internal class StudioUserDetailsAdapter(
    private val systemUserRepository: SystemUserRepository
) : GetStudioUserDetailsPort, GetPasswordLastChangeDatePort, ClearExternallyManagedFlagPort {

    @Transactional(readOnly = true)
    override fun loadUserByUsername(username: String): UserDetails {
        // An unknown login raises UsernameNotFoundException, which Spring Security treats as a
        // failed login.
        val user = systemUserRepository.findByLogin(username)
            .orElseThrow { UsernameNotFoundException("User $username not found") }
        // Authorities are the distinct right codes of all roles: roles holding {A, B} and {B, C}
        // give A, B and C. A null password becomes empty and preferences are always empty. Status
        // is mapped by enum name, so a name absent from StudioUserDetails.Status throws
        // IllegalArgumentException.
        return StudioUserDetails(
            login = user.login,
            password = user.password.orEmpty(),
            status = StudioUserDetails.Status.valueOf(user.status.name),
            authorities = user.roles.flatMap { it.rights }.map { it.code }.distinct().map { SimpleGrantedAuthority(it) },
            systemUserPreferences = SystemUserPreferences(emptyMap()),
            passwordStatus = user.passwordStatus,
            email = user.email,
            externallyManaged = user.isExternallyManaged
        )
    }

    /**
     * Both an unknown login and a user with no recorded change give null.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetPasswordLastChangeDateEvent): LocalDateTime? =
        systemUserRepository.findByLogin(event.userLogin).map { it.passwordChangeDate }.orElse(null)

    /**
     * An unknown login changes nothing.
     */
    override fun handle(event: ClearExternallyManagedFlagEvent) {
        systemUserRepository.findByLogin(event.userLogin).ifPresent { it.isExternallyManaged = false }
    }
}
