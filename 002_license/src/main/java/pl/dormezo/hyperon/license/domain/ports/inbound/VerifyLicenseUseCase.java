/*
 * Checks a license signature through the LicenseVerifier port. The license is either given as
 * encoded text, which LicenseDecoder decodes first, or passed already decoded.
 * ActivateLicenseUseCase and VerifyActiveLicenseUseCase call the decoded form and chain on the
 * returned license.
 */
package pl.dormezo.hyperon.license.domain.ports.inbound;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseVerifier;

@RequiredArgsConstructor
public class VerifyLicenseUseCase {

    private final LicenseDecoder licenseDecoder;
    private final LicenseVerifier licenseVerifier;

    public SignedLicense verify(Command command) throws LicenseNotValidException {
        // An exception from the decoder passes through unchanged and is not turned into
        // LicenseNotValidException.
        return verify(licenseDecoder.decode(command.getEncodedLicense()));
    }

    /**
     * Returns the license when its signature matches, otherwise throws.
     */
    public SignedLicense verify(SignedLicense license) throws LicenseNotValidException {
        if (!licenseVerifier.verify(license)) {
            throw new LicenseNotValidException("license signature is not valid");
        }
        return license;
    }

    @Value
    public static class Command {
        String encodedLicense;
    }
}
