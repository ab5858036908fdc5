/*
 * Copies the seven license fields from a LicenseJPAEntity into a new LicenseDto through its
 * builder, one getter per builder call.
 */
package pl.dormezo.hyperon.license.query;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.entities.LicenseJPAEntity;

class LicenseQueryMapper {
    @NotNull
    public LicenseDto mapToDto(@NotNull LicenseJPAEntity license) {
        // A field added to the entity or DTO must also be copied here, or every query result will
        // leave it unset.
        return LicenseDto.builder()
                .id(license.getId())
                .validFrom(license.getValidFrom())
                .validTo(license.getValidTo())
                .licenseNumber(license.getLicenseNumber())
                .licensee(license.getLicensee())
                .permittedCpuCores(license.getPermittedCpuCores())
                .specialConditions(license.getSpecialConditions())
                .build();
    }
}
