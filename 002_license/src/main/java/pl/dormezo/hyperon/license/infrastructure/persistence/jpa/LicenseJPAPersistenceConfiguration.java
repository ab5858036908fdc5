/*
 * Turns on Spring Data JPA repositories for the repositories package and imports the beans that
 * wrap them as domain ports. It also supplies the mapper those wrappers share.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories.LicenseJPAPersistenceRepositoriesConfiguration;

@EnableJpaRepositories("pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories")
@Import(LicenseJPAPersistenceRepositoriesConfiguration.class)
public class LicenseJPAPersistenceConfiguration {

    /**
     * One mapper instance is shared by every repository adapter; it holds no state.
     */
    @Bean
    LicenseJPAMapper licenseJPAMapper() {
        return new LicenseJPAMapper();
    }
}
