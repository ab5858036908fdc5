package pl.dormezo.hyperon.common.security;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import pl.dormezo.hyperon.common.security.dao.SystemRoleRepository;
import pl.dormezo.hyperon.common.security.domain.SystemRole;

/**
 * Reads the system roles of the user store.
 */
@Service
@Transactional(readOnly = true)
@RequiredArgsConstructor
public class SystemRoleManagementService {

    private final SystemRoleRepository systemRoleRepository;

    /**
     * The roles with these codes; a code of no role is left out.
     */
    public Set<SystemRole> getRolesByCodes(Collection<String> codes) {
        return codes.stream()
                .map(systemRoleRepository::findByCode)
                .flatMap(Optional::stream)
                .collect(Collectors.toSet());
    }
}
