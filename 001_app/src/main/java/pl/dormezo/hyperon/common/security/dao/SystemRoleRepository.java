/*
 * Looks up roles by numeric id or by their unique code.
 */
package pl.dormezo.hyperon.common.security.dao;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import pl.dormezo.hyperon.common.security.domain.SystemRole;

public interface SystemRoleRepository extends JpaRepository<SystemRole, Integer> {

    /**
     * Empty when no role has this code.
     */
    Optional<SystemRole> findByCode(String code);
}
