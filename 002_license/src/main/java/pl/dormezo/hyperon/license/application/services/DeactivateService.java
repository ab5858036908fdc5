/*
 * Declares license deactivation by a list of ids and a default implementation that passes the ids
 * to DeactivateLicensesUseCase.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.DeactivateLicensesRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.DeactivateLicensesResponseDto;
import pl.dormezo.hyperon.license.domain.ports.inbound.DeactivateLicensesUseCase;

interface DeactivateService {


    @NotNull
    DeactivateLicensesResponseDto deactivate(@NotNull DeactivateLicensesRequestDto requestDto);

    @RequiredArgsConstructor
    class Default implements DeactivateService {

        private final DeactivateLicensesUseCase useCase;

        @Override
        @NotNull
        public DeactivateLicensesResponseDto deactivate(@NotNull DeactivateLicensesRequestDto requestDto) {
            // The response is a new empty DTO. Success is signalled only by the use case returning
            // without throwing.
            useCase.deactivate(new DeactivateLicensesUseCase.Command(requestDto.getIds()));
            return new DeactivateLicensesResponseDto();
        }
    }
}
