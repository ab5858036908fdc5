/*
 * A License together with its signature bytes, stored as passed in. The copying constructor hands
 * every detail of the given license to License. The given license number is therefore kept, and no
 * new one is generated. The signed text stays the same as the unsigned license's.
 */
package pl.dormezo.hyperon.license.domain.model;

import java.util.Date;

import lombok.Getter;

@Getter
public class SignedLicense extends License {

    private final byte[] signature;

    public SignedLicense(byte[] signature, License license) {
        this(license.getId(), signature, license.getDetails().getValidFrom(), license.getDetails().getValidTo(),
                license.getDetails().getLicenseNumber(), license.getDetails().getLicensee(),
                license.getDetails().getPermittedCpuCores(), license.getDetails().getSpecialConditions());
    }

    public SignedLicense(Integer id, byte[] signature, Date validFrom, Date validTo, String licenseNumber,
                         String licensee, Integer permittedCpuCores, String specialConditions) {
        super(id, validFrom, validTo, licenseNumber, licensee, permittedCpuCores, specialConditions);
        this.signature = signature;
    }
}
