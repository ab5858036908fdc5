/*
 * Stores a domain license by mapping it to an entity, saving that entity and mapping the stored
 * row back.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAMapper;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.entities.LicenseJPAEntity;

@RequiredArgsConstructor
class SaveRepository implements SaveLicenseRepository {

    private final LicenseJPAMapper licenseJPAMapper;
    private final LicenseJPARepository licenseJPARepository;

    @Override
    public SignedLicense save(@NonNull SignedLicense license) {
        LicenseJPAEntity licenseJPAEntity = licenseJPAMapper.mapFromDomain(license);
        // The entity returned by save carries the id from the sequence, so the returned license
        // has its key even though the mapped entity had none.
        return licenseJPAMapper.mapToDomain(licenseJPARepository.save(licenseJPAEntity));
    }
}
