/*
 * Spring bean definitions for the XML form of a license: one JAXBContext bound to XmlLicense, a
 * marshaller and an unmarshaller created from that context, and the mapper between the domain and
 * XML.
 */
package pl.dormezo.hyperon.license.infrastructure.xml;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import org.springframework.context.annotation.Bean;

public class LicenseXMLConfiguration {

	@Bean
	JAXBContext xmlLicenseContext() {
		try {
			return JAXBContext.newInstance(XmlLicense.class);
		} catch (JAXBException e) {
			// A failure to create the context is rethrown unchecked, so the bean method needs no
			// throws clause.
			throw new OblevikRuntimeException("could not create xml license context", e);
		}
	}

	@Bean
	Marshaller xmlLicenseMarshaller(JAXBContext xmlLicenseContext) throws JAXBException {
		return xmlLicenseContext.createMarshaller();
	}

	@Bean
	Unmarshaller xmlLicenseUnmarshaller(JAXBContext xmlLicenseContext) throws JAXBException {
		return xmlLicenseContext.createUnmarshaller();
	}

	@Bean
	XmlLicenseMapper xmlLicenseMapper() {
		return new XmlLicenseMapper();
	}
}
