/*
 * Assembles the license module's infrastructure by importing the encoding, persistence, key, XML,
 * cache and common configurations, and registers one bean of its own, the event publisher adapter.
 * The imported classes supply the repositories, codecs and cache proxies that the domain ports are
 * wired to.
 */
package pl.dormezo.hyperon.license.infrastructure;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.common.infrastructure.CommonInfrastructureConfiguration;
import pl.dormezo.hyperon.common.infrastructure.events.DomainEventPublisher;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;
import pl.dormezo.hyperon.license.infrastructure.cache.LicenseCacheConfiguration;
import pl.dormezo.hyperon.license.infrastructure.encoding.LicenseEncodingConfiguration;
import pl.dormezo.hyperon.license.infrastructure.keys.LicenseKeysConfiguration;
import pl.dormezo.hyperon.license.infrastructure.persistence.LicensePersistenceConfiguration;
import pl.dormezo.hyperon.license.infrastructure.xml.LicenseXMLConfiguration;

/**
 * Configures the license module
 */
@Import({
        LicenseEncodingConfiguration.class,
        LicensePersistenceConfiguration.class,
        LicenseKeysConfiguration.class,
        LicenseXMLConfiguration.class,
        LicenseCacheConfiguration.class,
        CommonInfrastructureConfiguration.class
})
public class LicenseInfrastructureConfiguration {

    // The bean is declared here because LicenseEventPublisherImpl is package-private to this
    // package; the container supplies the DomainEventPublisher argument.
    @Bean
    LicenseEventPublisher licenseEventPublisher(DomainEventPublisher domainEventPublisher) {
        return new LicenseEventPublisherImpl(domainEventPublisher);
    }
}
