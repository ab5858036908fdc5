/*
 * Serializes a SignedLicense into a single Base64 string. The domain object is mapped to
 * XmlLicense, marshalled to XML text, encoded as UTF-8 and then Base64-encoded. The output has no
 * BEGIN/END markers, and the decoder accepts that form as a bare key.
 */
package pl.dormezo.hyperon.license.infrastructure.encoding;

import static jakarta.xml.bind.DatatypeConverter.printBase64Binary;
import static java.nio.charset.StandardCharsets.UTF_8;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.StringWriter;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;
import pl.dormezo.hyperon.license.infrastructure.xml.XmlLicense;
import pl.dormezo.hyperon.license.infrastructure.xml.XmlLicenseMapper;

@RequiredArgsConstructor
class Base64XmlLicenseEncoder implements LicenseEncoder {

	private final Marshaller marshaller;
	private final XmlLicenseMapper xmlLicenseMapper;

	@NotNull
	@Override
	public String encode(@NotNull SignedLicense license) {
		XmlLicense xmlLicense = xmlLicenseMapper.mapFromDomain(license);

		// JAXB errors leave this method as an unchecked OblevikRuntimeException, so callers need
		// no checked exception handling.
		try {
			return tryEncode(xmlLicense);
		} catch (JAXBException e) {
			throw new OblevikRuntimeException("Cannot encode license", e);
		}
	}

	@NonNull
	private String tryEncode(XmlLicense xmlLicense) throws JAXBException {
		StringWriter stringWriter = new StringWriter();
		marshaller.marshal(xmlLicense, stringWriter);
		// The UTF-8 charset here must match the one the decoder uses to rebuild the XML text.
		return printBase64Binary(stringWriter.toString().getBytes(UTF_8));
	}

}
