/*
 * Adapts the domain delete-by-ids port to the Spring Data repository.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import jakarta.validation.constraints.NotNull;

import java.util.List;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;

@RequiredArgsConstructor
class DeleteAllByIdRepository implements DeleteLicensesByIdRepository {

    private final LicenseJPARepository licenseJPARepository;

    @Override
    public void deleteAllById(@NotNull List<Integer> ids) {
        // The derived delete loads the matching entities and removes each; ids with no row are
        // ignored.
        licenseJPARepository.deleteByIdIn(ids);
    }
}
