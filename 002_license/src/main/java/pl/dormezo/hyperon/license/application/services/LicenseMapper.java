/*
 * Copies a SignedLicense's id and its LicenseDetails fields into a LicenseDto: validity range,
 * number, licensee, permitted CPU cores and special conditions. The activate, verify and
 * verify-active mappers all share it.
 */
package pl.dormezo.hyperon.license.application.services;

import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.domain.model.LicenseDetails;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

class LicenseMapper {

    LicenseDto mapToDto(SignedLicense signedLicense) {
        // Requires a non-null signedLicense. VerifyActiveMapper filters out null before calling
        // this method.
        LicenseDetails details = signedLicense.getDetails();
        return LicenseDto.builder()
                .id(signedLicense.getId())
                .validFrom(details.getValidFrom())
                .validTo(details.getValidTo())
                .licenseNumber(details.getLicenseNumber())
                .licensee(details.getLicensee())
                .permittedCpuCores(details.getPermittedCpuCores())
                .specialConditions(details.getSpecialConditions())
                .build();
    }
}
