/*
 * Spring configuration shared by the generator and verifier apps. It imports the application,
 * encoding, key and XML license configurations. It fills their outbound repository and event ports
 * with lambdas that store and find nothing, so the license services run from the command line
 * without a database. It also registers the mutable public key definition that VerifierApp fills
 * at run time. Finally, it builds a SigningService from whatever Signature bean the context
 * provides.
 */
package pl.dormezo.hyperon.license.apps;

import java.security.Signature;
import java.util.Optional;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;

import pl.dormezo.hyperon.license.application.LicenseApplicationConfiguration;
import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByNumberRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;
import pl.dormezo.hyperon.license.infrastructure.encoding.LicenseEncodingConfiguration;
import pl.dormezo.hyperon.license.infrastructure.keys.LicenseKeysConfiguration;
import pl.dormezo.hyperon.license.infrastructure.xml.LicenseXMLConfiguration;

@Import({LicenseApplicationConfiguration.class, LicenseEncodingConfiguration.class, LicenseKeysConfiguration.class, LicenseXMLConfiguration.class})
class AppConfiguration {

    // Registered under the caching proxy bean name rather than the method name; deleting by id
    // does nothing.
    @Bean(name = "deleteLicensesByIdCachingRepositoryProxy")
    DeleteLicensesByIdRepository deleteLicensesByIdJPARepository() {
        return id -> {

        };
    }

    // Lookups by id, and by number below, always report that no license exists.
    @Bean
    FindLicenseByIdRepository findLicenseByIdJPARepository() {
        return id -> Optional.empty();
    }

    @Bean
    FindLicenseByNumberRepository findLicenseByNumberRepository() {
        return licenseNumber -> Optional.empty();
    }

    // Saving keeps nothing and returns null, so any caller that uses the saved result receives
    // null.
    @Bean(name = "saveLicenseCachingRepositoryProxy")
    SaveLicenseRepository saveLicenseJPARepository() {
        return license -> null;
    }

    // No license is ever active here, because the lambda always returns an empty Optional.
    @Bean(name = "findActiveLicenseCachingRepositoryProxy")
    FindActiveLicenseRepository licenseCachingRepositoryProxy() {
        return Optional::empty;
    }

    // Domain events are dropped without any effect.
    @Bean
    LicenseEventPublisher licenseEventPublisherAdapter() {
        return domainEvent -> {
        };
    }

    // @Primary gives this definition precedence whenever several PublicKeyDefinition beans could
    // be injected.
    @Bean
    @Primary
    AppPublicKeyDefinitionImpl publicKeyDefinition() {
        return new AppPublicKeyDefinitionImpl();
    }

    @Bean
    SigningService signingService(Signature signature) {
        return new SigningService(signature);
    }

}
