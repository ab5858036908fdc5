/*
 * Copies the license fields one by one between SignedLicense and the JAXB-bound XmlLicense.
 * mapToDomain builds a SignedLicense from the seven values, and mapFromDomain takes the signature
 * from the license and every other field from getDetails.
 */
package pl.dormezo.hyperon.license.infrastructure.xml;

import pl.dormezo.hyperon.common.infrastructure.DomainMapper;
import pl.dormezo.hyperon.license.domain.model.LicenseDetails;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

/**
 * Converts between the signed license and its XML form; the id is not part of the XML.
 */
public class XmlLicenseMapper implements DomainMapper<SignedLicense, XmlLicense> {

    @Override
    public SignedLicense mapToDomain(XmlLicense xmlLicense) {
        // The first argument is the id and is passed as null, so a decoded license has no id until
        // it is stored.
        return new SignedLicense(null,
                xmlLicense.getSignature(),
                xmlLicense.getValidFrom(),
                xmlLicense.getValidTo(),
                xmlLicense.getLicenseNumber(),
                xmlLicense.getLicensee(),
                xmlLicense.getPermittedCpuCores(),
                xmlLicense.getSpecialConditions());
    }

    @Override
    public XmlLicense mapFromDomain(SignedLicense license) {
        // A round trip through mapFromDomain and then mapToDomain gives back every field except
        // the id, which returns as null.
        LicenseDetails details = license.getDetails();
        XmlLicense xmlLicense = new XmlLicense();
        xmlLicense.setSignature(license.getSignature());
        xmlLicense.setValidFrom(details.getValidFrom());
        xmlLicense.setValidTo(details.getValidTo());
        xmlLicense.setLicenseNumber(details.getLicenseNumber());
        xmlLicense.setLicensee(details.getLicensee());
        xmlLicense.setPermittedCpuCores(details.getPermittedCpuCores());
        xmlLicense.setSpecialConditions(details.getSpecialConditions());
        return xmlLicense;
    }
}
