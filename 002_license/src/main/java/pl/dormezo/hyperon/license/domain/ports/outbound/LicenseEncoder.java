/*
 * Outbound port that renders a SignedLicense as a string, the opposite direction of
 * LicenseDecoder.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

public interface LicenseEncoder {
    @NotNull
    String encode(@NotNull SignedLicense license);
}
