/*
 * Stores token barriers keyed by user login, using only the inherited CRUD methods.
 */
package pl.dormezo.hyperon.common.security.dao;

import org.springframework.data.jpa.repository.JpaRepository;
import pl.dormezo.hyperon.common.security.domain.UserTokenBarrier;

public interface UserTokenBarrierRepository extends JpaRepository<UserTokenBarrier, String> {
}
