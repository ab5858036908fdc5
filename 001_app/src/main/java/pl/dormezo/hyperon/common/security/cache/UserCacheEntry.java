/*
 * Holds one user's right codes and a preference map; UsersCacheManager fills the rights from the
 * user's roles, and hasRight checks a code.
 */
package pl.dormezo.hyperon.common.security.cache;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

/**
 * The rights and preferences held for one user.
 */
@Getter
public class UserCacheEntry {

    /**
     * A linked set, so a right granted by several roles is stored once and first-added order is
     * kept.
     */
    private final Set<String> rights = new LinkedHashSet<>();
    private final Map<String, String> preferences = new HashMap<>();

    public void addRight(String right) {
        rights.add(right);
    }

    public boolean hasRight(String right) {
        return rights.contains(right);
    }
}
