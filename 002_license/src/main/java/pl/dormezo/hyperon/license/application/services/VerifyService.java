/*
 * Declares verification of a caller-supplied encoded license. The default implementation runs
 * VerifyLicenseUseCase on the encoded string and maps the verified SignedLicense to a response
 * DTO.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.inbound.VerifyLicenseUseCase;

interface VerifyService {

    @NotNull
    VerifyLicenseResponseDto verify(@NotNull VerifyLicenseRequestDto requestDto) throws LicenseNotValidException;

    @RequiredArgsConstructor
    class Default implements VerifyService {

        private final VerifyMapper verifyMapper;

        private final VerifyLicenseUseCase useCase;

        @Override
        @NotNull
        public VerifyLicenseResponseDto verify(@NotNull VerifyLicenseRequestDto requestDto) throws LicenseNotValidException {
            // Unlike verify-active, the license comes from the request rather than from a
            // repository. VerifyMapper does not accept null, so the use case must either return a
            // license or throw, for example LicenseNotValidException.
            SignedLicense license = useCase.verify(new VerifyLicenseUseCase.Command(requestDto.getEncodedLicense()));
            return verifyMapper.mapToResponse(license);
        }
    }
}
