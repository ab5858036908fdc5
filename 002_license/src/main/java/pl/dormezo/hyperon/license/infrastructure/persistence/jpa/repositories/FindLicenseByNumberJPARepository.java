/*
 * Looks up a license by its license number and returns it as a domain License. The result is empty
 * when no row has that number.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.License;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByNumberRepository;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAMapper;

@RequiredArgsConstructor
public class FindLicenseByNumberJPARepository implements FindLicenseByNumberRepository {

    private final LicenseJPAMapper licenseJPAMapper;
    private final LicenseJPARepository licenseJPARepository;

    @Override
    public Optional<License> findByLicenseNumber(String licenseNumber) {
        // The mapper yields a SignedLicense, which is returned here as its License supertype.
        return licenseJPARepository.findByLicenseNumber(licenseNumber)
                                   .map(licenseJPAMapper::mapToDomain);
    }
}
