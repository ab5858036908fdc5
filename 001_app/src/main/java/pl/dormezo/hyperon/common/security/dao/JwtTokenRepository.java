/*
 * Stores integration tokens keyed by the token string itself.
 */
package pl.dormezo.hyperon.common.security.dao;

import java.time.LocalDateTime;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;
import pl.dormezo.hyperon.common.security.domain.JwtToken;

public interface JwtTokenRepository extends JpaRepository<JwtToken, String> {

    /**
     * Runs in its own write transaction because it deletes rows, and returns how many rows it
     * removed.
     */
    @Transactional
    long deleteByExpirationDateBefore(LocalDateTime time);
}
