/*
 * Outbound port that looks up the active signed license, wrapped in an Optional.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import java.util.Optional;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

public interface FindActiveLicenseRepository {
    Optional<SignedLicense> findActive();
}
