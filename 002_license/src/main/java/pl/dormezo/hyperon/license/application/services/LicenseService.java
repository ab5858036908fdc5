/*
 * Acts as the single facade of the license services layer. It implements all five service
 * interfaces and forwards each call to the matching delegate, adding a Spring transaction around
 * every operation. The delegates are the Default implementations built in
 * LicenseServiceConfiguration. Exceptions from the delegates propagate unchanged, and each method
 * returns the delegate's result as is.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import org.springframework.transaction.annotation.Transactional;

import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseResponseDto;
import pl.dormezo.hyperon.license.application.services.dto.DeactivateLicensesRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.DeactivateLicensesResponseDto;
import pl.dormezo.hyperon.license.application.services.dto.EncodeLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.EncodeLicenseResponseDto;
import pl.dormezo.hyperon.license.application.services.dto.VerifyActiveLicenseResponseDto;
import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.LicenseNotFoundException;
import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;

public class LicenseService implements
        ActivateService,
        DeactivateService,
        EncodeService,
        VerifyService,
        VerifyActiveService {

    /**
     * Each delegate field has the type of the interface it serves, so every overriding method is a
     * one-line forward.
     */
    private final ActivateService activateService;

    private final DeactivateService deactivateService;

    private final EncodeService encodeService;

    private final VerifyService verifyService;

    private final VerifyActiveService verifyActiveService;

    /**
     * The transaction spans the whole use case call, so the repository save and the event
     * publishing done during activation run inside it. It only takes effect when the method is
     * called through the Spring bean, not through a direct self-call.
     */
    @Transactional
    @Override
    @NotNull
    public ActivateLicenseResponseDto activate(@NotNull ActivateLicenseRequestDto requestDto) {
        return activateService.activate(requestDto);
    }

    @Transactional
    @Override
    @NotNull
    public DeactivateLicensesResponseDto deactivate(@NotNull DeactivateLicensesRequestDto requestDto) {
        return deactivateService.deactivate(requestDto);
    }

    @Transactional
    @Override
    @NotNull
    public EncodeLicenseResponseDto encode(@NotNull EncodeLicenseRequestDto requestDto) throws LicenseNotFoundException {
        return encodeService.encode(requestDto);
    }

    @Transactional
    @Override
    @NotNull
    public VerifyLicenseResponseDto verify(@NotNull VerifyLicenseRequestDto requestDto) throws LicenseNotValidException {
        return verifyService.verify(requestDto);
    }

    /**
     * This read path is transactional too. ActiveLicenseWatcher reaches it on every scheduled run.
     */
    @Transactional
    @Override
    @NotNull
    public VerifyActiveLicenseResponseDto verifyActive() throws LicenseNotValidException {
        return verifyActiveService.verifyActive();
    }

    /**
     * The constructor is written out by hand and takes the delegates in a fixed order: activate,
     * deactivate, encode, verify, verify-active. LicenseServiceConfiguration passes them in that
     * same order.
     */
    public LicenseService(ActivateService activateService, DeactivateService deactivateService, EncodeService encodeService, VerifyService verifyService, VerifyActiveService verifyActiveService) {
        this.activateService = activateService;
        this.deactivateService = deactivateService;
        this.encodeService = encodeService;
        this.verifyService = verifyService;
        this.verifyActiveService = verifyActiveService;
    }
}
