/*
 * Outbound port that reports whether a SignedLicense passes verification, as a boolean result.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

/**
 * Verifies a SignedLicense
 */
public interface LicenseVerifier {
    boolean verify(@NotNull SignedLicense license);
}
