/*
 * Turns a stored license, looked up by id, into encoded text through the LicenseEncoder port. An
 * unknown id ends in LicenseNotFoundException naming that id.
 */
package pl.dormezo.hyperon.license.domain.ports.inbound;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import pl.dormezo.hyperon.license.domain.model.LicenseNotFoundException;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;

@RequiredArgsConstructor
public class EncodeLicenseUseCase {

    private final LicenseEncoder licenseEncoder;
    private final FindLicenseByIdRepository findLicenseByIdRepository;

    public String encode(Command command) throws LicenseNotFoundException {
        // An empty lookup skips the encoder entirely, so the encoder is never called for a missing
        // license.
        return findLicenseByIdRepository.findById(command.getLicenseId())
                .map(licenseEncoder::encode)
                .orElseThrow(() -> new LicenseNotFoundException("license not found, id:" + command.getLicenseId()));
    }

    @Value
    public static class Command {
        Integer licenseId;
    }
}
