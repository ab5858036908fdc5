/*
 * Public contract for checking the currently active license. Its Default implementation calls
 * VerifyActiveLicenseUseCase.verify with no input and maps the result, which may be null, to a
 * response DTO.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.VerifyActiveLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyActiveLicenseUseCase;

public interface VerifyActiveService {

    @NotNull
    VerifyActiveLicenseResponseDto verifyActive() throws LicenseNotValidException;

    @RequiredArgsConstructor
    class Default implements VerifyActiveService {

        private final VerifyActiveMapper verifyActiveMapper;

        private final VerifyActiveLicenseUseCase useCase;

        @Override
        @NotNull
        public VerifyActiveLicenseResponseDto verifyActive() throws LicenseNotValidException {
            // Use-case exceptions pass through unchanged, for example
            // ActiveLicenseVerificationFailedException, which ActiveLicenseWatcher catches and
            // inspects.
            return verifyActiveMapper.mapToResponse(useCase.verify());
        }
    }
}
