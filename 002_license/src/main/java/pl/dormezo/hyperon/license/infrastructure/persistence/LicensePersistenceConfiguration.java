/*
 * Wires license persistence into the Spring context by importing the JPA persistence
 * configuration.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence;

import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAPersistenceConfiguration;

@Import(LicenseJPAPersistenceConfiguration.class)
public class LicensePersistenceConfiguration {
}
