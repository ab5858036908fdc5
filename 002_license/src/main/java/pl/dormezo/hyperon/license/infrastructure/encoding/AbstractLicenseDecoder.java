/*
 * Extracts the license key from text that is either a bare key or a key wrapped in BEGIN/END
 * marker lines. It then hands the extracted text to the subclass's doDecode, which does the real
 * parsing.
 */
package pl.dormezo.hyperon.license.infrastructure.encoding;

import jakarta.validation.constraints.NotNull;

import lombok.extern.slf4j.Slf4j;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseDecoder;

@Slf4j
abstract class AbstractLicenseDecoder implements LicenseDecoder {

	private static final String LICENSE_BEGIN = "---- BEGIN LICENSE ----";
	private static final String LICENSE_END = "---- END LICENSE ----";

	@NotNull
	@Override
	public SignedLicense decode(@NotNull String encodedLicense) {
		// Carriage returns are dropped so that Windows line endings do not end up inside the
		// extracted key.
		encodedLicense = encodedLicense.replaceAll("\r", "");

		// start points just past the BEGIN marker (23 when the marker sits at index 0); a value of
		// 0 means no marker was found.
		int start = encodedLicense.contains(LICENSE_BEGIN) ? encodedLicense.indexOf(LICENSE_BEGIN) + LICENSE_BEGIN.length() : 0;
		int end = encodedLicense.contains(LICENSE_END) ? encodedLicense.indexOf(LICENSE_END) : 0;

		// Text with exactly one marker, or with BEGIN after END, is rejected; text with neither
		// marker is taken as a bare key.
		if (isMalformedFormat(start, end)) {
			throw new MalformedLicenseException("incorrect license structure, only key or key between ---- BEGIN LICENSE ---- and ---- END LICENSE ---- is correct format");
		}

		try {
			String licenseKey = isLicenseKeyWithoutLineSeparators(start, end)
					? encodedLicense
					: encodedLicense.substring(start, end);

			return doDecode(licenseKey);

		} catch (ArrayIndexOutOfBoundsException e) {
			log.error("could not parse licenseKeyContent:{}", encodedLicense, e);
			return null;
		}
	}

	protected abstract SignedLicense doDecode(String licenseKey);

	private boolean isMalformedFormat(int start, int end) {
		return start != 0 && end == 0 ||
				start == 0 && end != 0 ||
				start > end;
	}

	private boolean isLicenseKeyWithoutLineSeparators(int start, int end) {
		return start == 0 && end == 0;
	}

}
