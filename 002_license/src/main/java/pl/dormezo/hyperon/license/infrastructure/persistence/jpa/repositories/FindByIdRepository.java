/*
 * Looks up one license by its key and returns it as a domain SignedLicense, or an empty Optional
 * when no row has that id.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import jakarta.validation.constraints.NotNull;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByIdRepository;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAMapper;

@RequiredArgsConstructor
class FindByIdRepository implements FindLicenseByIdRepository {

    private final LicenseJPAMapper licenseJPAMapper;
    private final LicenseJPARepository licenseJPARepository;

    @Override
    public Optional<SignedLicense> findById(@NotNull Integer id) {
        // The mapping runs only when a row is found, and it keeps the id of that row.
        return licenseJPARepository.findById(id)
                                   .map(licenseJPAMapper::mapToDomain);
    }
}
