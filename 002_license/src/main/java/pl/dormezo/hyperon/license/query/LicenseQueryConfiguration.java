/*
 * Builds the LicenseQueryRepository bean by wiring one mapper and the injected JPA repository into
 * both query objects.
 */
package pl.dormezo.hyperon.license.query;

import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories.LicenseJPARepository;

public class LicenseQueryConfiguration {
    @Bean
    public LicenseQueryRepository licenseQueryRepository(LicenseJPARepository licenseJPARepository) {
        // Both queries share this single mapper instance, which holds no fields.
        var licenseQueryMapper = new LicenseQueryMapper();
        return new LicenseQueryRepository(
                new FindByIdQuery.Query(licenseQueryMapper, licenseJPARepository),
                new FindAllQuery.Query(licenseQueryMapper, licenseJPARepository)
        );
    }
}
