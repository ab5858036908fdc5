/*
 * Looks up users by id, login or e-mail; UsersCacheManager and the tests find users by login.
 */
package pl.dormezo.hyperon.common.security.dao;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity;

public interface SystemUserRepository extends JpaRepository<SystemUserEntity, Integer> {

    Optional<SystemUserEntity> findByLogin(String login);

    /**
     * The Optional result expects at most one user per e-mail.
     */
    Optional<SystemUserEntity> findByEmail(String email);
}
