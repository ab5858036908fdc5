package pl.dormezo.hyperon.common.security.cache;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository;

/**
 * Builds the cache entry of a user: the rights its roles grant.
 */
@Component
@Transactional(readOnly = true)
@RequiredArgsConstructor
public class UsersCacheManager {

    private final SystemUserRepository systemUserRepository;

    /**
     * An entry with no rights when no user has this login.
     */
    public UserCacheEntry getUserCacheEntry(String login) {
        UserCacheEntry entry = new UserCacheEntry();
        systemUserRepository.findByLogin(login).ifPresent(user -> user.getRoles().stream()
                .flatMap(role -> role.getRights().stream())
                .forEach(right -> entry.addRight(right.getCode())));
        return entry;
    }
}
