/*
 * Outbound port that turns a license string into a SignedLicense; both the input and the result
 * are marked non-null.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;

public interface LicenseDecoder {
    @NotNull
    SignedLicense decode(@NotNull String license);
}
