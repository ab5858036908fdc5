/*
 * Turns a license key into a SignedLicense in three steps: Base64-decode it to UTF-8 XML text,
 * unmarshal that text into an XmlLicense, and map the result to the domain model. The encoder in
 * this package performs the same steps in reverse.
 */
package pl.dormezo.hyperon.license.infrastructure.encoding;

import static jakarta.xml.bind.DatatypeConverter.parseBase64Binary;
import static java.nio.charset.StandardCharsets.UTF_8;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.infrastructure.xml.XmlLicense;
import pl.dormezo.hyperon.license.infrastructure.xml.XmlLicenseMapper;

@Slf4j
@RequiredArgsConstructor
@SuppressWarnings("SpellCheckingInspection")
class Base64XmlLicenseDecoder extends AbstractLicenseDecoder {

	private final Unmarshaller unmarshaller;
	private final XmlLicenseMapper xmlLicenseMapper;

	/**
	 * JAXB failures leave this method wrapped in an unchecked OblevikRuntimeException.
	 */
	@Override
	protected SignedLicense doDecode(String encodedLicense) {
		try {
			return tryDecode(encodedLicense);
		} catch (JAXBException e) {
			throw new OblevikRuntimeException("Cannot decode license", e);
		}
	}

	private SignedLicense tryDecode(String encodedLicense) throws JAXBException {

		String license;
		try {
			// Invalid Base64 surfaces as a LicenseNotValidException that carries the parser's
			// message, which keeps it distinct from XML errors.
			license = new String(parseBase64Binary(encodedLicense), UTF_8);
		} catch (IllegalArgumentException e) {
			throw new LicenseNotValidException(e.getMessage());
		}

		// The cast throws ClassCastException if the XML root element maps to a class other than
		// XmlLicense.
		XmlLicense xmlLicense = (XmlLicense) unmarshaller.unmarshal(new StringReader(license));
		return xmlLicenseMapper.mapToDomain(xmlLicense);
	}

}
