/*
 * Thrown by the license decoder when the BEGIN/END markers are unpaired or out of order.
 */
package pl.dormezo.hyperon.license.infrastructure.encoding;

import pl.dormezo.hyperon.license.infrastructure.LicenseInfrastructureException;

public class MalformedLicenseException extends LicenseInfrastructureException {
	public MalformedLicenseException(String msg) {
		super(msg);
	}
}
