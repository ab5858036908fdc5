/*
 * Wraps the active-license result in a VerifyActiveLicenseResponseDto. When no SignedLicense is
 * returned, the response gets a null licenseDto instead of failing inside LicenseMapper.
 */
package pl.dormezo.hyperon.license.application.services;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.VerifyActiveLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

@RequiredArgsConstructor
class VerifyActiveMapper {

    private final LicenseMapper licenseMapper;

    VerifyActiveLicenseResponseDto mapToResponse(SignedLicense signedLicense) {
        return VerifyActiveLicenseResponseDto.builder()
                .licenseDto(Optional.ofNullable(signedLicense)
                                .map(licenseMapper::mapToDto)
                                .orElse(null)
                )
                .build();
    }
}
