/*
 * Outbound port that looks up a plain License, not a signed one, by its number.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import java.util.Optional;

import pl.dormezo.hyperon.license.domain.model.License;

public interface FindLicenseByNumberRepository {
    Optional<License> findByLicenseNumber(String number);
}
