/*
 * Adapts a stored system user to Spring Security's UserDetails. The login and password come from
 * the user, and being enabled depends on its status. Authorities are the collection passed in or,
 * when that is null, built from the cache entry's rights. Admin status is always read from the
 * cache entry, not from the authorities.
 */
package pl.dormezo.hyperon.common.security;

import java.util.Collection;

import lombok.Getter;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import pl.dormezo.hyperon.common.security.cache.UserCacheEntry;
import pl.dormezo.hyperon.common.security.domain.UserStatus;
import pl.dormezo.hyperon.common.security.dto.SystemUser;

/**
 * A system user with the rights read into its cache entry. Without given authorities, the rights
 * are the authorities.
 */
@Getter
public class MppUserDetails implements UserDetails {

    /**
     * Holding this right in the cache entry makes isAdmin true, whatever authorities were passed
     * to the constructor.
     */
    public static final String ADMIN_RIGHT = "SYSTEM_CONFIG_ACCESS";

    private final SystemUser user;
    private final UserCacheEntry userCacheEntry;
    private final Collection<? extends GrantedAuthority> authorities;

    public MppUserDetails(SystemUser user, UserCacheEntry userCacheEntry, Collection<? extends GrantedAuthority> authorities) {
        this.user = user;
        this.userCacheEntry = userCacheEntry;
        this.authorities = authorities;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // An empty collection passed in is returned as it is; only null falls back to the cached
        // rights, so the cache entry must be non-null in that case.
        if (authorities != null) {
            return authorities;
        }
        // Each right becomes one authority, so rights {A, B} give two authorities; a new list is
        // built on every call.
        return userCacheEntry.getRights().stream().map(SimpleGrantedAuthority::new).toList();
    }

    public boolean isAdmin() {
        return userCacheEntry.hasRight(ADMIN_RIGHT);
    }

    @Override
    public String getPassword() {
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getLogin();
    }

    @Override
    public boolean isEnabled() {
        // Only ACTIVE counts as enabled; every other status disables the account.
        return user.getStatus() == UserStatus.ACTIVE;
    }
}
