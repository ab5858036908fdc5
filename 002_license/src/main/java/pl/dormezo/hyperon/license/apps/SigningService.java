/*
 * Signs a license by hashing its text form and signing that hash text with the given private key,
 * using the Signature instance supplied by the Spring context. That one Signature object is shared
 * state: initSign, update and sign act on it in turn, so calls should not overlap.
 */
package pl.dormezo.hyperon.license.apps;

import io.oblevik.runtime.exception.OblevikRuntimeException;
import io.oblevik.runtime.utils.hash.DigestAlgorithm;
import io.oblevik.runtime.utils.hash.HashUtils;

import jakarta.xml.bind.DatatypeConverter;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.dormezo.hyperon.license.domain.model.License;

class SigningService {

	private static final Logger log = LoggerFactory.getLogger(SigningService.class);

	private final Signature signature;


	public byte[] sign(License license, PrivateKey privateKey) {
		// Checked signature and key errors become a runtime exception, so callers such as
		// GeneratorApp need no throws clause for them.
		try {
			return trySign(license, privateKey);
		} catch (SignatureException | InvalidKeyException e) {
			// only the key algorithm is reported, never the key material
			throw new OblevikRuntimeException("signature error with privateKey: "
					+ (privateKey == null ? null : privateKey.getAlgorithm()), e);
		}
	}

	private byte[] trySign(License license, PrivateKey privateKey) throws InvalidKeyException, SignatureException {
		// The signed input is the MD5 hash rendered as text and taken as UTF-8 bytes, not the
		// license bytes themselves, so verification has to rebuild the same hash string.
		String objectHash = HashUtils.hashText(DigestAlgorithm.MD5, license.getString());
		log.debug("hash for object {} is:{}", license.getDetails(), objectHash);
		// initSign resets any earlier state on the shared Signature, so each call starts a fresh
		// signature.
		signature.initSign(privateKey);
		signature.update(objectHash.getBytes(StandardCharsets.UTF_8));
		byte[] signatureBytes = signature.sign();
		if (log.isDebugEnabled()) {
			log.debug("signature in base64:{}", DatatypeConverter.printBase64Binary(signatureBytes));
		}
		return signatureBytes;
	}

	public SigningService(Signature signature) {
		this.signature = signature;
	}
}
