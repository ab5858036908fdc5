/*
 * Declares Spring beans that expose the Base64/XML encoder and decoder through the LicenseEncoder
 * and LicenseDecoder ports. Both are built from the context's JAXB Marshaller, Unmarshaller and
 * XmlLicenseMapper.
 */
package pl.dormezo.hyperon.license.infrastructure.encoding;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;
import pl.dormezo.hyperon.license.infrastructure.xml.XmlLicenseMapper;

@SuppressWarnings("SpringFacetCodeInspection")
public class LicenseEncodingConfiguration {

	@Bean
	LicenseEncoder base64XmlLicenseEncoderAdapter(Marshaller marshaller, XmlLicenseMapper xmlLicenseMapper) {
		return new Base64XmlLicenseEncoder(marshaller, xmlLicenseMapper);
	}

	/**
	 * The decoder reads with an Unmarshaller while the encoder writes with a Marshaller; both
	 * receive the same mapper bean.
	 */
	@Bean
	LicenseDecoder base64XmlLicenseDecoderAdapter(Unmarshaller unmarshaller, XmlLicenseMapper xmlLicenseMapper) {
		return new Base64XmlLicenseDecoder(unmarshaller, xmlLicenseMapper);
	}

}
