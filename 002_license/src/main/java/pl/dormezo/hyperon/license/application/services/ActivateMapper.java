/*
 * Turns the SignedLicense returned by activation into an ActivateLicenseResponseDto. The field
 * copying is left to the shared LicenseMapper, so activation and verification responses carry
 * identical license fields.
 */
package pl.dormezo.hyperon.license.application.services;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

@RequiredArgsConstructor
class ActivateMapper {

    private final LicenseMapper licenseMapper;

    ActivateLicenseResponseDto mapToResponse(SignedLicense signedLicense) {
        return ActivateLicenseResponseDto.builder()
                .licenseDto(licenseMapper.mapToDto(signedLicense))
                .build();
    }
}
