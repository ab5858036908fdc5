package pl.dormezo.hyperon.common.security.domain;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A right code that roles grant, such as SYSTEM_CONFIG_ACCESS.
 */
@Entity
@Table(name = "system_rights")
@Getter
@Setter
@NoArgsConstructor
public class SystemRight {

    @Id
    private String code;

    private String description;
}
