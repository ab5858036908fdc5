/*
 * Pulls the whole license module into a Spring context by importing its application,
 * infrastructure and query configuration classes together, so importing this one class registers
 * all three.
 */
package pl.dormezo.hyperon.license;

import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.application.LicenseApplicationConfiguration;
import pl.dormezo.hyperon.license.infrastructure.LicenseInfrastructureConfiguration;
import pl.dormezo.hyperon.license.query.LicenseQueryConfiguration;

@Import({
        LicenseApplicationConfiguration.class,
        LicenseInfrastructureConfiguration.class,
        LicenseQueryConfiguration.class

})
public class LicenseConfiguration {

}
