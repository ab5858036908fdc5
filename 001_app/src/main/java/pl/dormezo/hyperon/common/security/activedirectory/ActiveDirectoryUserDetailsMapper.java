/*
 * Runs on each directory login. An existing local user is checked first. The user is then saved
 * with the directory's mail attribute and the roles matched from the authority names. The details
 * are built from the saved user and its cache entry, with null authorities.
 */
package pl.dormezo.hyperon.common.security.activedirectory;

import java.util.Collection;

import lombok.RequiredArgsConstructor;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.security.core.GrantedAuthority;
import pl.dormezo.hyperon.common.security.MppUserDetails;
import pl.dormezo.hyperon.common.security.SystemRoleManagementService;
import pl.dormezo.hyperon.common.security.UserManagementService;
import pl.dormezo.hyperon.common.security.cache.UsersCacheManager;
import pl.dormezo.hyperon.common.security.dto.SystemUser;

/**
 * Maps a user found in the directory to the local user: creates or updates it (e-mail from the
 * directory, externally managed) with the roles whose codes are the names of its groups.
 */
@RequiredArgsConstructor
public class ActiveDirectoryUserDetailsMapper {

    private static final String MAIL_ATTRIBUTE = "mail";

    private final UserManagementService userManagementService;
    private final SystemRoleManagementService systemRoleManagementService;
    private final UsersCacheManager usersCacheManager;
    private final ActiveDirectoryUserDetailsValidator activeDirectoryUserDetailsValidator;

    public MppUserDetails mapUserFromContext(DirContextOperations ctx, String username, Collection<? extends GrantedAuthority> authorities) {
        SystemUser localUser = userManagementService.getUserByLogin(username);
        // A first login has no local user and skips the check. An existing user that is not active
        // is rejected here, before anything is saved.
        if (localUser != null) {
            activeDirectoryUserDetailsValidator.validate(localUser);
        }
        // Authority names without a matching role are dropped, and the saved roles replace the old
        // ones with only the matches. For example, groups ADMIN and X with only ADMIN stored leave
        // the user with ADMIN alone.
        SystemUser user = userManagementService.saveExternalUser(username, ctx.getStringAttribute(MAIL_ATTRIBUTE),
                systemRoleManagementService.getRolesByCodes(authorities.stream().map(GrantedAuthority::getAuthority).toList()));
        // Passing null makes the details take their authorities from the cache entry's rights
        // rather than from the directory groups.
        return new MppUserDetails(user, usersCacheManager.getUserCacheEntry(username), null);
    }
}
