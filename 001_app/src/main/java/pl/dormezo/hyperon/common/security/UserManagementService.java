package pl.dormezo.hyperon.common.security;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import org.springframework.boot.sql.init.dependency.DependsOnDatabaseInitialization;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository;
import pl.dormezo.hyperon.common.security.domain.PasswordStatus;
import pl.dormezo.hyperon.common.security.domain.SystemRole;
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity;
import pl.dormezo.hyperon.common.security.domain.UserStatus;
import pl.dormezo.hyperon.common.security.dto.SystemUser;

/**
 * Reads and changes the system users of the user store. Created after the seed data is loaded, so
 * the start-up handlers find the admin user.
 */
@Service
@DependsOnDatabaseInitialization
@Transactional
@RequiredArgsConstructor
public class UserManagementService {

    private final SystemUserRepository systemUserRepository;
    private final PasswordEncoder passwordEncoder;

    /**
     * Returns null when no user has this login.
     */
    @Transactional(readOnly = true)
    public SystemUser getUserByLogin(String login) {
        return systemUserRepository.findByLogin(login).map(UserManagementService::toSystemUser).orElse(null);
    }

    /**
     * Stores the password, hashed when encode is true, with its status and the time of the change.
     */
    public void changePassword(Integer userId, String password, boolean encode, PasswordStatus passwordStatus) {
        SystemUserEntity user = systemUserRepository.findById(userId)
                .orElseThrow(() -> new IllegalArgumentException("No user with id " + userId));
        user.setPassword(encode ? passwordEncoder.encode(password) : password);
        user.setPasswordStatus(passwordStatus);
        user.setPasswordChangeDate(LocalDateTime.now());
    }

    /**
     * Creates or updates a user managed by an outside directory: its e-mail and roles come from
     * there. A new user is active; an existing one keeps its status.
     */
    public SystemUser saveExternalUser(String login, String email, Set<SystemRole> roles) {
        SystemUserEntity user = systemUserRepository.findByLogin(login).orElseGet(() -> {
            SystemUserEntity created = new SystemUserEntity();
            created.setLogin(login);
            created.setStatus(UserStatus.ACTIVE);
            created.setCreatedDate(LocalDateTime.now());
            return created;
        });
        user.setEmail(email);
        user.setRoles(new HashSet<>(roles));
        user.setExternallyManaged(true);
        return toSystemUser(systemUserRepository.save(user));
    }

    private static SystemUser toSystemUser(SystemUserEntity entity) {
        SystemUser user = new SystemUser();
        user.setId(entity.getId());
        user.setLogin(entity.getLogin());
        user.setStatus(entity.getStatus());
        user.setPassword(entity.getPassword());
        user.setPasswordStatus(entity.getPasswordStatus());
        user.setEmail(entity.getEmail());
        user.setExternallyManaged(entity.isExternallyManaged());
        return user;
    }
}
