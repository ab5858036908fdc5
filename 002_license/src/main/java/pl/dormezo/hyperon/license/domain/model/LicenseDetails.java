package pl.dormezo.hyperon.license.domain.model;

import java.util.Date;

import lombok.Value;

/**
 * The licensed terms; validTo, permittedCpuCores and specialConditions are optional.
 */
@Value
public class LicenseDetails {
    Date validFrom;
    Date validTo;
    String licenseNumber;
    String licensee;
    Integer permittedCpuCores;
    String specialConditions;
}
