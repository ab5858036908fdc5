/*
 * Registers one bean for each outbound license port, each a package-private adapter built on the
 * shared mapper and the Spring Data repository. The class is not annotated as a configuration; the
 * @Import on LicenseJPAPersistenceConfiguration registers it and runs its @Bean methods. No method
 * calls another, so each dependency arrives as a parameter.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByNumberRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAMapper;

public class LicenseJPAPersistenceRepositoriesConfiguration {

    /**
     * Deletion needs no mapping, so only the repository is passed.
     */
    @Bean
    DeleteLicensesByIdRepository deleteLicensesByIdJPARepositoryAdapter(LicenseJPARepository licenseJPARepository) {
        return new DeleteAllByIdRepository(licenseJPARepository);
    }

    @Bean
    FindLicenseByIdRepository findLicenseByIdJPARepositoryAdapter(LicenseJPAMapper licenseJPAMapper,
                                                                  LicenseJPARepository licenseJPARepository) {
        return new FindByIdRepository(licenseJPAMapper, licenseJPARepository);
    }

    /**
     * Saving converts the license to an entity and back, so it needs both the mapper and the
     * repository.
     */
    @Bean
    SaveLicenseRepository saveLicenseJPARepositoryAdapter(LicenseJPAMapper licenseJPAMapper,
                                                          LicenseJPARepository licenseJPARepository) {
        return new SaveRepository(licenseJPAMapper, licenseJPARepository);
    }

    /**
     * Exposes the adapter that works out the current date before it queries.
     */
    @Bean
    FindActiveLicenseRepository findActiveLicenseRepository(LicenseJPAMapper licenseJPAMapper,
                                                            LicenseJPARepository licenseJPARepository) {
        return new FindActiveRepository(licenseJPAMapper, licenseJPARepository);
    }

    /**
     * The adapter is public, unlike its siblings, but it is still created only here.
     */
    @Bean
    FindLicenseByNumberRepository findLicenseByNumberRepository(LicenseJPAMapper licenseJPAMapper,
                                                                LicenseJPARepository licenseJPARepository) {
        return new FindLicenseByNumberJPARepository(licenseJPAMapper, licenseJPARepository);
    }
}
