/*
 * Registers ActiveLicenseWatcher as a bean, wired to the LicenseService built by the imported
 * LicenseServiceConfiguration, so the scheduled check uses the transactional service facade.
 */
package pl.dormezo.hyperon.license.application;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.application.services.LicenseService;
import pl.dormezo.hyperon.license.application.services.LicenseServiceConfiguration;

@Import(LicenseServiceConfiguration.class)
public class LicenseApplicationConfiguration {

    @Bean
    ActiveLicenseWatcher activeLicenseWatcher(LicenseService licenseService) {
        return new ActiveLicenseWatcher(licenseService);
    }

}
