/*
 * Maps one user row with a unique login, account and password state, and the roles held.
 * UsersCacheManager walks roles into rights, and the tests overwrite the password fields directly
 * before logging in.
 */
package pl.dormezo.hyperon.common.security.domain;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The one user table: logins, password (BCrypt hash) and its status, and the roles held.
 */
@Entity
@Table(name = "system_users")
@Getter
@Setter
@NoArgsConstructor
public class SystemUserEntity {

    /**
     * The database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(nullable = false, unique = true)
    private String login;

    private String firstName;

    private String lastName;

    private String email;

    /**
     * Holds the encoded form; the tests store PasswordEncoder.encode output here and check plain
     * text against it with matches.
     */
    private String password;

    /**
     * Stored as the constant's name and required, so renaming a constant leaves existing rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    private UserStatus status;

    /**
     * Also stored by name but, unlike status, it may be null.
     */
    @Enumerated(EnumType.STRING)
    private PasswordStatus passwordStatus;

    private LocalDateTime passwordChangeDate;

    private LocalDateTime createdDate;

    private boolean externallyManaged;

    /**
     * Eager, so the roles, and through them their eager rights, load together with the user.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "system_user_roles",
            joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "role_id"))
    private Set<SystemRole> roles = new HashSet<>();
}
