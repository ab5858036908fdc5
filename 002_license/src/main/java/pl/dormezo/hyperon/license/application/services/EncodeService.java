/*
 * Declares the operation that encodes a stored license, looked up by id, into its encoded form.
 * The default implementation runs EncodeLicenseUseCase and puts the returned value into the
 * response DTO.
 */
package pl.dormezo.hyperon.license.application.services;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.EncodeLicenseRequestDto;
import pl.dormezo.hyperon.license.application.services.dto.EncodeLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.LicenseNotFoundException;
import pl.dormezo.hyperon.license.domain.ports.inbound.EncodeLicenseUseCase;

interface EncodeService {

    @NotNull
    EncodeLicenseResponseDto encode(@NotNull EncodeLicenseRequestDto requestDto);


    @RequiredArgsConstructor
    class Default implements EncodeService {

        private final EncodeLicenseUseCase useCase;

        @Override
        @NotNull
        public EncodeLicenseResponseDto encode(@NotNull EncodeLicenseRequestDto requestDto) throws LicenseNotFoundException {
            // LicenseNotFoundException passes through unhandled. The interface method does not
            // declare it, yet this override does, so by Java's override rules it must be an
            // unchecked exception.
            return EncodeLicenseResponseDto.builder()
                    .encodedLicense(useCase.encode(new EncodeLicenseUseCase.Command(requestDto.getLicenseId())))
                    .build();
        }
    }
}
