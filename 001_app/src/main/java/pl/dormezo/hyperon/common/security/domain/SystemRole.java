/*
 * Maps a role row with a unique code and the rights it grants; UsersCacheManager reads those
 * rights through a user's roles.
 */
package pl.dormezo.hyperon.common.security.domain;

import java.util.HashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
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

@Entity
@Table(name = "system_roles")
@Getter
@Setter
@NoArgsConstructor
public class SystemRole {

    /**
     * The database assigns it on insert, so it is null until the role is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Required and unique, it is the key that SystemRoleRepository.findByCode looks up.
     */
    @Column(nullable = false, unique = true)
    private String code;

    private String description;

    /**
     * Loaded eagerly with the role, so its rights can be read after the session closes; the join
     * table pairs role ids with right codes.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "system_role_rights",
            joinColumns = @JoinColumn(name = "role_id"),
            inverseJoinColumns = @JoinColumn(name = "right_code"))
    private Set<SystemRight> rights = new HashSet<>();
}
