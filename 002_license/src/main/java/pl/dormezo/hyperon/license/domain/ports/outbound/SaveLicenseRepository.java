/*
 * Outbound port that persists a SignedLicense and returns the stored instance; the cache proxy
 * keeps that returned instance, not the argument.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

public interface SaveLicenseRepository {
    @NotNull
    SignedLicense save(@NotNull SignedLicense signedLicense);
}
