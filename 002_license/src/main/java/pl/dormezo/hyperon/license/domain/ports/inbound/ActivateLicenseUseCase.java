/*
 * Activates a license given as encoded text. It decodes the text, checks the signature through
 * VerifyLicenseUseCase, refuses a license number that is already stored, saves the license and
 * then publishes LicenseActivatedEvent with the id of the saved copy.
 */
package pl.dormezo.hyperon.license.domain.ports.inbound;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import pl.dormezo.hyperon.license.domain.events.LicenseActivatedEvent;
import pl.dormezo.hyperon.license.domain.model.LicenseAlreadyActivatedException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByNumberRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;

@RequiredArgsConstructor
public class ActivateLicenseUseCase {

    private final LicenseDecoder licenseDecoder;
    private final LicenseEventPublisher licenseEventPublisher;
    private final VerifyLicenseUseCase verifyLicenseUseCase;
    private final SaveLicenseRepository saveLicenseRepository;
    private final FindLicenseByNumberRepository findLicenseByNumberRepository;

    /**
     * Only a verified license whose number is not stored yet is saved.
     */
    public SignedLicense activate(Command command) {
        // Decoding and the signature check come before any repository call, so an invalid license
        // throws before the lookup and is never saved.
        SignedLicense license = verifyLicenseUseCase.verify(licenseDecoder.decode(command.getLicense()));
        String licenseNumber = license.getDetails().getLicenseNumber();
        if (findLicenseByNumberRepository.findByLicenseNumber(licenseNumber).isPresent()) {
            throw new LicenseAlreadyActivatedException("license already activated, number:" + licenseNumber);
        }
        // The saved copy is used from here on because it carries the stored id, which the decoded
        // license need not have.
        SignedLicense savedLicense = saveLicenseRepository.save(license);
        // The event is published only after save returns, so a failing save publishes nothing.
        licenseEventPublisher.publish(new LicenseActivatedEvent(savedLicense.getId()));
        return savedLicense;
    }

    @Value
    public static class Command {
        String license;
    }
}
