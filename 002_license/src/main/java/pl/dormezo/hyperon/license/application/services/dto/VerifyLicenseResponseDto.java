/*
 * Response carrying the LicenseDto that a license verification returns.
 */
package pl.dormezo.hyperon.license.application.services.dto;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class VerifyLicenseResponseDto {
    LicenseDto licenseDto;
}
