/*
 * Outbound port that loads a signed license by its integer id, returned as an Optional.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import java.util.Optional;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

/**
 * Finds license data in repository
 */
public interface FindLicenseByIdRepository {
    Optional<SignedLicense> findById(@NotNull Integer id);
}
