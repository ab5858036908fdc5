package pl.dormezo.hyperon.common.persistence.jpa;

import java.io.Serializable;

import jakarta.persistence.MappedSuperclass;

/**
 * Superclass of the JPA entities; each entity maps its own id.
 */
@MappedSuperclass
public abstract class BaseEntity implements Serializable {
}
