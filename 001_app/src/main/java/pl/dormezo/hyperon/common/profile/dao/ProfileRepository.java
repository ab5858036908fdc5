package pl.dormezo.hyperon.common.profile.dao;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import pl.dormezo.hyperon.common.profile.domain.Profile;

public interface ProfileRepository extends JpaRepository<Profile, Integer> {

    Optional<Profile> findByCode(String code);
}
