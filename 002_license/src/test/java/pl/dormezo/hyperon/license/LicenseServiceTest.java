/*
 * Runs LicenseService end to end in a Spring Boot context built from LicenseConfiguration. One
 * test shows that activating and verifying an encoded license both fail at the signature check and
 * store nothing. The other stores a license directly through the save port, then encodes, queries,
 * verifies as active and deactivates it. The test license starts in the past and has no validTo,
 * so only the signature check can refuse it.
 */
package pl.dormezo.hyperon.license;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.application.services.LicenseService;
import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.DeactivateLicensesRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.EncodeLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseRequestDto;
import pl.dormezo.hyperon.license.domain.model.License;
import pl.dormezo.hyperon.license.domain.model.LicenseNotFoundException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyActiveLicenseUseCase.ActiveLicenseVerificationFailedException;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;
import pl.dormezo.hyperon.license.query.LicenseQueryRepository;

/**
 * The service on H2 through JPA, with its own public key path, where no key is placed: every
 * signature check is refused.
 */
@SpringBootTest(classes = LicenseServiceTest.TestApplication.class)
class LicenseServiceTest {

    /**
     * The tests compare whole messages with this text, so any change to the key path or its
     * wording in the key loading breaks them.
     */
    private static final String NO_KEY = "could not find public key in given path:security/key/public/HyperonPublic.key";

    /**
     * A minimal boot application: auto-configuration plus the beans imported from
     * LicenseConfiguration, with no component scan.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(LicenseConfiguration.class)
    static class TestApplication {
    }

    @Autowired
    LicenseService licenseService;
    @Autowired
    LicenseQueryRepository licenseQueryRepository;
    @Autowired
    LicenseEncoder licenseEncoder;
    @Autowired
    LicenseDecoder licenseDecoder;
    @Autowired
    SaveLicenseRepository saveLicenseJPARepositoryAdapter;

    /**
     * The signature has the length of one made with an RSA 2048 key.
     */
    private final SignedLicense license = new SignedLicense(new byte[256], new License(null,
            Date.from(Instant.parse("2024-01-01T10:15:30.123Z")), null, null, "Test Licensee", 4, "żółć"));

    @Test
    void activationAndVerificationAreRefusedAndNoActiveLicenseIsFound() {
        // Encoding needs no public key, so an encoded text can be produced even though nothing can
        // be verified.
        String encoded = licenseEncoder.encode(license);

        // Activation fails at the signature check, before the duplicate lookup and the save, which
        // is why the store is still empty afterwards.
        assertThatThrownBy(() -> licenseService.activate(ActivateLicenseRequestDto.builder().license(encoded).build()))
                .hasMessage(NO_KEY);
        assertThatThrownBy(() -> licenseService.verify(VerifyLicenseRequestDto.builder().encodedLicense(encoded).build()))
                .hasMessage(NO_KEY);
        assertThat(licenseQueryRepository.findAll()).isEmpty();
        // With no license stored as active, verifyActive returns a response with a null license
        // instead of throwing, following the null return of VerifyActiveLicenseUseCase.
        assertThat(licenseService.verifyActive().getLicenseDto()).isNull();
    }

    @Test
    void storedLicenseIsEncodedQueriedRefusedAsActiveAndDeactivated() {
        // The license is saved through the port directly, bypassing activate, because activation
        // is refused without a key.
        Integer id = saveLicenseJPARepositoryAdapter.save(license).getId();

        String encoded = licenseService.encode(EncodeLicenseRequestDto.builder().licenseId(id).build()).getEncodedLicense();
        // Encoding followed by decoding must give back the same getString text as the original
        // license.
        assertThat(licenseDecoder.decode(encoded).getString()).isEqualTo(license.getString());
        // The query side reads the same data the save port wrote.
        assertThat(licenseQueryRepository.findById(id)).get().extracting(LicenseDto::getLicensee).isEqualTo("Test Licensee");
        assertThat(licenseQueryRepository.findAll()).extracting(LicenseDto::getId).containsExactly(id);
        // The stored license is within its dates, so the failure comes from the signature check,
        // wrapped together with the license; hasRootCauseMessage looks through that wrapping to
        // the missing-key error.
        assertThatThrownBy(licenseService::verifyActive)
                .isInstanceOf(ActiveLicenseVerificationFailedException.class)
                .hasRootCauseMessage(NO_KEY);

        // Deactivation deletes the stored license, so afterwards the query side is empty and
        // encoding by the old id finds nothing.
        licenseService.deactivate(DeactivateLicensesRequestDto.builder().ids(List.of(id)).build());

        assertThat(licenseQueryRepository.findAll()).isEmpty();
        assertThatThrownBy(() -> licenseService.encode(EncodeLicenseRequestDto.builder().licenseId(id).build()))
                .isInstanceOf(LicenseNotFoundException.class);
    }
}
