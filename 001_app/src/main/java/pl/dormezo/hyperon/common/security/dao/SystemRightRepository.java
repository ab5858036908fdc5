package pl.dormezo.hyperon.common.security.dao;

import org.springframework.data.jpa.repository.JpaRepository;
import pl.dormezo.hyperon.common.security.domain.SystemRight;

public interface SystemRightRepository extends JpaRepository<SystemRight, String> {
}
