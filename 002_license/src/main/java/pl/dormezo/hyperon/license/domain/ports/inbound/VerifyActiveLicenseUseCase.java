/*
 * Checks the license stored as active in two steps: it must be within its dates today, and its
 * signature must pass VerifyLicenseUseCase. If either step fails with a runtime exception,
 * ActiveLicenseVerificationFailedEvent is published with the license id, and the exception is
 * rethrown wrapped together with the license. A caller can then read both the license and the
 * original cause.
 */
package pl.dormezo.hyperon.license.domain.ports.inbound;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.events.ActiveLicenseVerificationFailedEvent;
import pl.dormezo.hyperon.license.domain.model.License;
import pl.dormezo.hyperon.license.domain.model.LicenseDetails;
import pl.dormezo.hyperon.license.domain.model.LicenseNotActiveException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;

@RequiredArgsConstructor
public class VerifyActiveLicenseUseCase {

    private final VerifyLicenseUseCase verifyLicenseUseCase;
    private final LicenseEventPublisher licenseEventPublisher;
    private final FindActiveLicenseRepository findActiveLicenseRepository;

    /**
     * Returns null when no license is stored as active. A found license that is out of its dates
     * or fails verification is reported by ActiveLicenseVerificationFailedException.
     */
    public SignedLicense verify() {
        Optional<SignedLicense> activeLicense = findActiveLicenseRepository.findActive();
        if (activeLicense.isEmpty()) {
            return null;
        }
        SignedLicense license = activeLicense.get();
        try {
            // The date check runs first, so an out-of-date license fails without the verifier
            // being called.
            checkActive(license.getDetails());
            return verifyLicenseUseCase.verify(license);
        } catch (RuntimeException e) {
            licenseEventPublisher.publish(new ActiveLicenseVerificationFailedEvent(license.getId()));
            throw new ActiveLicenseVerificationFailedException(license, e);
        }
    }

    private void checkActive(LicenseDetails details) {
        // today's midnight, as the active-license query compares
        Date today = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        // validFrom is inclusive because only a today before it fails, and a null validTo means no
        // end date. For example, with validTo at midnight on day D and today at midnight on day D,
        // after() is false and the license is still active; on day D+1 it is not.
        if (today.before(details.getValidFrom()) || details.getValidTo() != null && today.after(details.getValidTo())) {
            throw new LicenseNotActiveException("license is not active, number:" + details.getLicenseNumber());
        }
    }

    @Getter
    public static class ActiveLicenseVerificationFailedException extends RuntimeException {

        /**
         * Being transient keeps the license out of the exception's Java serialization, so a
         * deserialized exception has a null license.
         */
        private final transient License license;

        public ActiveLicenseVerificationFailedException(License license, Throwable cause) {
            super("active license verification failed", cause);
            this.license = license;
        }
    }
}
