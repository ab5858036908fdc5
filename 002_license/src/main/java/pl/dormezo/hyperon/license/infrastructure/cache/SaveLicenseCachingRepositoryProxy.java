/*
 * Wraps the save repository so that each successfully saved license becomes the cached value.
 */
package pl.dormezo.hyperon.license.infrastructure.cache;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;

@RequiredArgsConstructor
class SaveLicenseCachingRepositoryProxy implements SaveLicenseRepository {

    private final ActiveLicenseCache activeLicenseCache;
    private final SaveLicenseRepository saveLicenseRepository;

    @Override
    public SignedLicense save(SignedLicense license) {
        // The returned instance is cached only after the save succeeds; a failing save leaves the
        // cache unchanged.
        SignedLicense savedLicense = saveLicenseRepository.save(license);
        activeLicenseCache.set(savedLicense);
        return savedLicense;
    }
}
