/*
 * Serves the active license from ActiveLicenseCache and falls back to the wrapped repository on a
 * miss.
 */
package pl.dormezo.hyperon.license.infrastructure.cache;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;

@RequiredArgsConstructor
class FindActiveLicenseCachingRepositoryProxy implements FindActiveLicenseRepository {
    private final ActiveLicenseCache activeLicenseCache;
    private final FindActiveLicenseRepository findActiveLicenseRepository;

    @Override
    public Optional<SignedLicense> findActive() {
        // A miss is not written back to the cache, so repeated misses keep reaching the repository
        // until a save fills the cache.
        return activeLicenseCache.get()
                .map(Optional::of)
                .orElseGet(findActiveLicenseRepository::findActive);
    }
}
