/*
 * Immutable, builder-built transfer form of a license: its id plus the terms held in
 * LicenseDetails.
 */
package pl.dormezo.hyperon.license.application.services.dto;

import java.util.Date;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LicenseDto {
    Integer id;
    Date validFrom;
    Date validTo;
    String licenseNumber;
    String licensee;
    Integer permittedCpuCores;
    String specialConditions;
}
