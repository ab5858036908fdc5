/*
 * Builds the LicenseService bean by hand. Each use case is created directly with its outbound
 * ports fetched from the ApplicationContext, then wrapped in mappers and Default services.
 * licenseService is the only @Bean method here. The other methods are plain calls, so each one
 * creates a new object when invoked.
 */
package pl.dormezo.hyperon.license.application.services;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.domain.ports.inbound.ActivateLicenseUseCase;
import pl.dormezo.hyperon.license.domain.ports.inbound.DeactivateLicensesUseCase;
import pl.dormezo.hyperon.license.domain.ports.inbound.EncodeLicenseUseCase;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyActiveLicenseUseCase;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyLicenseUseCase;
import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindLicenseByNumberRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseVerifier;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;

@RequiredArgsConstructor
public class LicenseServiceConfiguration {

    private final ApplicationContext applicationContext;

    @Bean
    LicenseService licenseService() {
        // Created first and only once, so activation, verify-active and the verify service all
        // share the same VerifyLicenseUseCase instance.
        VerifyLicenseUseCase verifyLicenseUseCase = verifyLicenseUseCase();
        ActivateLicenseUseCase activateLicenseUseCase = activateLicenseUseCase(verifyLicenseUseCase);
        DeactivateLicensesUseCase deactivateLicensesUseCase = deactivateLicensesUseCase();
        EncodeLicenseUseCase encodeLicenseUseCase = encodeLicenseUseCase();
        VerifyActiveLicenseUseCase verifyActiveLicenseUseCase = verifyActiveLicenseUseCase(verifyLicenseUseCase);
        // A single LicenseMapper is shared by the three response mappers, keeping their DTO fields
        // consistent.
        LicenseMapper licenseMapper = new LicenseMapper();
        ActivateMapper activateMapper = new ActivateMapper(licenseMapper);
        VerifyMapper verifyMapper = new VerifyMapper(licenseMapper);
        VerifyActiveMapper verifyActiveMapper = new VerifyActiveMapper(licenseMapper);
        return new LicenseService(
                new ActivateService.Default(activateMapper, activateLicenseUseCase),
                new DeactivateService.Default(deactivateLicensesUseCase),
                new EncodeService.Default(encodeLicenseUseCase),
                new VerifyService.Default(verifyMapper, verifyLicenseUseCase),
                new VerifyActiveService.Default(verifyActiveMapper, verifyActiveLicenseUseCase)
        );
    }

    /**
     * Ports are looked up at the moment licenseService is built, so they must already be
     * resolvable then. A missing bean throws and aborts context startup.
     */
    ActivateLicenseUseCase activateLicenseUseCase(VerifyLicenseUseCase verifyLicenseUseCase) {
        return new ActivateLicenseUseCase(
                applicationContext.getBean(LicenseDecoder.class),
                applicationContext.getBean(LicenseEventPublisher.class),
                verifyLicenseUseCase,
                applicationContext.getBean("saveLicenseCachingRepositoryProxy", SaveLicenseRepository.class),
                applicationContext.getBean(FindLicenseByNumberRepository.class)
        );
    }

    DeactivateLicensesUseCase deactivateLicensesUseCase() {
        // The delete port is also taken by name, using the
        // deleteLicensesByIdCachingRepositoryProxy bean.
        return new DeactivateLicensesUseCase(
                applicationContext.getBean(LicenseEventPublisher.class),
                applicationContext.getBean("deleteLicensesByIdCachingRepositoryProxy", DeleteLicensesByIdRepository.class)
        );
    }

    /**
     * Encoding needs only the encoder and an id lookup, so neither the verifier nor the event
     * publisher is involved.
     */
    EncodeLicenseUseCase encodeLicenseUseCase() {
        return new EncodeLicenseUseCase(
                applicationContext.getBean(LicenseEncoder.class),
                applicationContext.getBean(FindLicenseByIdRepository.class)
        );
    }

    /**
     * Pairs the decoder with the verifier. The same decoder bean type is also given to activation.
     */
    VerifyLicenseUseCase verifyLicenseUseCase() {
        return new VerifyLicenseUseCase(
                applicationContext.getBean(LicenseDecoder.class),
                applicationContext.getBean(LicenseVerifier.class)
        );
    }

    /**
     * Reuses the shared VerifyLicenseUseCase and reads the active license through the
     * findActiveLicenseCachingRepositoryProxy bean, which is selected by name.
     */
    VerifyActiveLicenseUseCase verifyActiveLicenseUseCase(VerifyLicenseUseCase verifyLicenseUseCase) {
        return new VerifyActiveLicenseUseCase(
                verifyLicenseUseCase,
                applicationContext.getBean(LicenseEventPublisher.class),
                applicationContext.getBean("findActiveLicenseCachingRepositoryProxy", FindActiveLicenseRepository.class)
        );
    }
}
