/*
 * Checks the active license on a Spring schedule and logs a framed report of the result. watch
 * calls validate, which asks LicenseService.verifyActive for the active license. A returned
 * license is printed with its details. A null license, or a failure caused by
 * LicenseNotActiveException, prints a no-valid-license notice. Any other verification failure
 * prints the unverified license carried by the exception. Runtime exceptions are caught in watch
 * and logged at error level instead of reaching the scheduler.
 */
package pl.dormezo.hyperon.license.application;

import io.oblevik.runtime.engine.types.date.SimpleDateFormatPool;

import java.text.SimpleDateFormat;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.Scheduled;

import pl.dormezo.hyperon.license.application.services.LicenseService;
import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.domain.model.License;
import pl.dormezo.hyperon.license.domain.model.LicenseNotActiveException;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyActiveLicenseUseCase;

@Slf4j
@RequiredArgsConstructor
public class ActiveLicenseWatcher {

    private final LicenseService licenseService;

    /**
     * Both delays are read from properties. The initial delay applies before the first run, and
     * the fixed delay is counted from the end of one run to the start of the next. Both keys must
     * resolve when the context starts.
     */
    @Scheduled(
            initialDelayString = "${oblevik.studio.license.watcher.initial-delay}",
            fixedDelayString = "${oblevik.studio.license.watcher.fixed-delay}"
    )
    public void watch() {
        try {
            log.debug("checking active licenses");
            validate();
            log.debug("checking active licenses finished");
        } catch (RuntimeException e) {
            // The message is empty, so the logged stack trace carries all the detail of the
            // failure.
            log.error("", e);
        }
    }

    private void validate() {
        try {
            // The DTO can be null, because VerifyActiveMapper maps an absent SignedLicense to a
            // null licenseDto, and onValid handles that case.
            LicenseDto license = licenseService.verifyActive().getLicenseDto();
            onValid(license);
        } catch (VerifyActiveLicenseUseCase.ActiveLicenseVerificationFailedException exception) {
            onNotValidException(exception);
        }
    }

    private void onNotValidException(VerifyActiveLicenseUseCase.ActiveLicenseVerificationFailedException exception) {
        // The cause picks the message. LicenseNotActiveException means there is no active license
        // at all. Any other cause means a license exists but failed verification, so its details
        // are printed from the exception.
        if (exception.getCause() instanceof LicenseNotActiveException) {
            PrintUtils.printNoValidInformation();
            return;
        }
        // The license here is the domain License taken from the exception, not a DTO, so the
        // License overload of printInfo is used.
        PrintUtils.printNotVerifiedInformation(exception.getLicense());
    }

    private void onValid(LicenseDto license) {
        if (license == null) {
            PrintUtils.printNoValidInformation();
            return;
        }
        PrintUtils.printInformation(license);
    }

    /**
     * Formats the three report variants between the same header and footer. printInfo is
     * overloaded for LicenseDto and the domain License, and both print the same fields in the same
     * order.
     */
    @Slf4j
    private static final class PrintUtils {

        private static final String LICENSE_DECORATOR = "===================== LICENSE =====================";

        static void printNoValidInformation() {
            printHeader();
            log.info("no valid license found!");
            log.info("visit oblevik.io to obtain license");
            printFooter();
        }

        static void printInformation(LicenseDto license) {
            printHeader();
            log.info("License verified");
            log.info("active license info:");
            printInfo(license);
            printFooter();
        }

        private static void printInfo(LicenseDto license) {
            // A pooled formatter is fetched on each call with a year-month-day pattern, instead of
            // a shared SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat dateFormat = SimpleDateFormatPool.get("yyyy-MM-dd");
            // validFrom is formatted without a null check, so it must be present. validTo,
            // permitted CPU cores and special conditions are optional and their lines are skipped
            // when null.
            log.info("valid from:{}", dateFormat.format(license.getValidFrom()));
            if (license.getValidTo() != null) {
                log.info("valid to:{}", dateFormat.format(license.getValidTo()));
            }
            log.info("license number:{}", license.getLicenseNumber());
            log.info("licensee:{}", license.getLicensee());
            if (license.getPermittedCpuCores() != null) {
                log.info("permitted cpu cores:{}", license.getPermittedCpuCores());
            }
            if (license.getSpecialConditions() != null) {
                log.info("special conditions:{}", license.getSpecialConditions());
            }
        }

        static void printNotVerifiedInformation(License license) {
            printHeader();
            log.info("License cannot be verified");
            log.info("If you think you shouldn't see this information, please contact Oblevik team.");
            log.info("active license info:");
            printInfo(license);
            printFooter();
        }

        /**
         * Mirrors the DTO overload but reads each field through getDetails(), so a License with
         * null details would fail on the first line.
         */
        private static void printInfo(License license) {
            SimpleDateFormat dateFormat = SimpleDateFormatPool.get("yyyy-MM-dd");
            log.info("valid from:{}", dateFormat.format(license.getDetails().getValidFrom()));
            if (license.getDetails().getValidTo() != null) {
                log.info("valid to:{}", dateFormat.format(license.getDetails().getValidTo()));
            }
            log.info("license number:{}", license.getDetails().getLicenseNumber());
            log.info("licensee:{}", license.getDetails().getLicensee());
            if (license.getDetails().getPermittedCpuCores() != null) {
                log.info("permitted cpu cores:{}", license.getDetails().getPermittedCpuCores());
            }
            if (license.getDetails().getSpecialConditions() != null) {
                log.info("special conditions:{}", license.getDetails().getSpecialConditions());
            }
        }

        /**
         * The decorator line plus a blank line opens every report, and printFooter closes it in
         * reverse order.
         */
        private static void printHeader() {
            log.info(LICENSE_DECORATOR);
            log.info("");
        }

        private static void printFooter() {
            log.info("");
            log.info(LICENSE_DECORATOR);
        }
    }
}
