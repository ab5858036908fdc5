/*
 * Converts between the domain SignedLicense and the LicenseJPAEntity row in both directions. The
 * signature is raw bytes in the domain and Base64 text in the entity, so each direction encodes or
 * decodes it. Every other field is copied as it is.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa;

import jakarta.xml.bind.DatatypeConverter;

import lombok.NonNull;

import pl.dormezo.hyperon.common.infrastructure.DomainMapper;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.entities.LicenseJPAEntity;

public class LicenseJPAMapper implements DomainMapper<SignedLicense, LicenseJPAEntity> {

    @Override
    @NonNull
    public SignedLicense mapToDomain(@NonNull LicenseJPAEntity licenseEntity) {
        // Reading takes the id from the entity, so a license loaded or saved through this mapper
        // carries its database key.
        return new SignedLicense(
            licenseEntity.getId(),
            DatatypeConverter.parseBase64Binary(licenseEntity.getSignature()),
            licenseEntity.getValidFrom(),
            licenseEntity.getValidTo(),
            licenseEntity.getLicenseNumber(),
            licenseEntity.getLicensee(),
            licenseEntity.getPermittedCpuCores(),
            licenseEntity.getSpecialConditions());
    }

    @NonNull
    @Override
    public LicenseJPAEntity mapFromDomain(@NonNull SignedLicense license) {
        // Only the id is left unset here; the other fields come from the license details, and the
        // signature bytes are encoded to Base64 text.
        LicenseJPAEntity licenseJPAEntity = new LicenseJPAEntity();
        licenseJPAEntity.setSignature(DatatypeConverter.printBase64Binary(license.getSignature()));
        licenseJPAEntity.setValidFrom(license.getDetails().getValidFrom());
        licenseJPAEntity.setValidTo(license.getDetails().getValidTo());
        licenseJPAEntity.setLicenseNumber(license.getDetails().getLicenseNumber());
        licenseJPAEntity.setLicensee(license.getDetails().getLicensee());
        licenseJPAEntity.setPermittedCpuCores(license.getDetails().getPermittedCpuCores());
        licenseJPAEntity.setSpecialConditions(license.getDetails().getSpecialConditions());
        return licenseJPAEntity;
    }
}
