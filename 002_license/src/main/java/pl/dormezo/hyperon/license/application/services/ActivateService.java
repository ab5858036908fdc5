/*
 * Declares the activation operation of the services layer along with its default implementation.
 * The implementation wraps the request's license payload in an ActivateLicenseUseCase command,
 * runs the use case, and maps the resulting SignedLicense to a response DTO.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.inbound.ActivateLicenseUseCase;

interface ActivateService {

    @NotNull
    ActivateLicenseResponseDto activate(@NotNull ActivateLicenseRequestDto requestDto);


    @RequiredArgsConstructor
    class Default implements ActivateService {

        private final ActivateMapper activateMapper;

        private final ActivateLicenseUseCase useCase;

        @Override
        @NotNull
        public ActivateLicenseResponseDto activate(@NotNull ActivateLicenseRequestDto requestDto) {
            // The request's license value goes into the command unchanged. The use case does any
            // decoding and verification, and its exceptions propagate to the caller because
            // nothing here catches them.
            SignedLicense license = useCase.activate(new ActivateLicenseUseCase.Command(requestDto.getLicense()));
            return activateMapper.mapToResponse(license);
        }
    }
}
