/*
 * Maps a verified SignedLicense to a VerifyLicenseResponseDto through the shared LicenseMapper. It
 * does no null check, so its input must be non-null.
 */
package pl.dormezo.hyperon.license.application.services;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseResponseDto;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

@RequiredArgsConstructor
class VerifyMapper {

    private final LicenseMapper licenseMapper;

    VerifyLicenseResponseDto mapToResponse(SignedLicense signedLicense) {
        return VerifyLicenseResponseDto.builder()
                .licenseDto(licenseMapper.mapToDto(signedLicense))
                .build();
    }
}
