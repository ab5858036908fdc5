/*
 * Turns an Active Directory user entry into the app's StudioUserDetails. A shared core mapper does
 * the lookup and checks first, and its result is then copied field by field. Spring calls
 * mapUserFromContext after the LDAP bind succeeds.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.vo.StudioUserDetails
import io.oblevik.studio.app.security.vo.SystemUserPreferences
import org.springframework.ldap.core.DirContextOperations
import org.springframework.security.core.GrantedAuthority
import org.springframework.security.core.userdetails.UserDetails
import org.springframework.security.ldap.userdetails.LdapUserDetailsMapper
import pl.dormezo.hyperon.common.security.SystemRoleManagementService
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.activedirectory.ActiveDirectoryUserDetailsMapper
import pl.dormezo.hyperon.common.security.activedirectory.ActiveDirectoryUserDetailsValidator
import pl.dormezo.hyperon.common.security.cache.UsersCacheManager

class ActiveDirectoryStudioUserDetailsMapper(
    userManagementService: UserManagementService,
    systemRoleManagementService: SystemRoleManagementService,
    usersCacheManager: UsersCacheManager,
    activeDirectoryUserDetailsValidator: ActiveDirectoryUserDetailsValidator
) : LdapUserDetailsMapper() {

    /**
     * Built once per mapper instance from the four injected services, which are not kept as fields
     * here.
     */
    private val coreMapper = ActiveDirectoryUserDetailsMapper(userManagementService, systemRoleManagementService, usersCacheManager, activeDirectoryUserDetailsValidator)

    override fun mapUserFromContext(ctx: DirContextOperations?, username: String?, authorities: MutableCollection<out GrantedAuthority>?): UserDetails {
        val mppUserDetails = coreMapper.mapUserFromContext(ctx, username, authorities)
        return StudioUserDetails(
            login = mppUserDetails.username,
            password = mppUserDetails.password.orEmpty(),
            status = StudioUserDetails.Status.valueOf(mppUserDetails.user.status.name),
            authorities = mppUserDetails.authorities.toList(),
            systemUserPreferences = SystemUserPreferences(mppUserDetails.userCacheEntry?.preferences.orEmpty()),
            passwordStatus = mppUserDetails.user.passwordStatus,
            email = mppUserDetails.user.email
        )
    }
}
