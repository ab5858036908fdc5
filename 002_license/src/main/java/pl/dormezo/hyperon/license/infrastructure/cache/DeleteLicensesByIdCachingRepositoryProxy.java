/*
 * Wraps the delete repository so that removing licenses also drops the cached active license when
 * its id is among those removed.
 */
package pl.dormezo.hyperon.license.infrastructure.cache;

import java.util.List;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;

@RequiredArgsConstructor
class DeleteLicensesByIdCachingRepositoryProxy implements DeleteLicensesByIdRepository {

    private final ActiveLicenseCache activeLicenseCache;
    private final DeleteLicensesByIdRepository deleteLicensesByIdRepository;

    @Override
    public void deleteAllById(List<Integer> ids) {
        // The delete runs first; if it throws, the cache is left as it was.
        deleteLicensesByIdRepository.deleteAllById(ids);
        activeLicenseCache.invalidate(ids);
    }
}
