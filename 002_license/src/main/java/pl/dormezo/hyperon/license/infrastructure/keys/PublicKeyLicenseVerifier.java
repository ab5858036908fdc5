/*
 * Checks a license's signature. It hashes license.getString() to MD5 text, encodes that text as
 * UTF-8, and checks it with the injected Signature and the key from PublicKeyProvider against the
 * stored signature bytes.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

import static io.oblevik.runtime.utils.hash.DigestAlgorithm.MD5;
import static io.oblevik.runtime.utils.hash.HashUtils.hashText;
import static java.nio.charset.StandardCharsets.UTF_8;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import jakarta.validation.constraints.NotNull;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseVerifier;

@Slf4j
@RequiredArgsConstructor
public class PublicKeyLicenseVerifier implements LicenseVerifier {

	private final Signature signature;
	private final PublicKeyProvider publicKeyProvider;

	@Override
	public boolean verify(@NotNull SignedLicense license) {
		// The key is loaded again on every call, so a changed key file is picked up without
		// restarting.
		PublicKey publicKey = publicKeyProvider.get();
		try {
			return doVerify(license, publicKey);
		} catch (SignatureException | InvalidKeyException e) {
			throw new OblevikRuntimeException("signature error with publicKey: " + publicKey, e);
		}
	}

	private boolean doVerify(SignedLicense license, PublicKey publicKey) throws SignatureException, InvalidKeyException {
		String objectHash = hashText(MD5, license.getString());
		log.trace("hash for object {} is:{}", license, objectHash);

		// initVerify must come before update and verify, and it clears any data left from an
		// earlier call on this shared instance.
		signature.initVerify(publicKey);
		signature.update(objectHash.getBytes(UTF_8));

		// Returns false when the signature does not match; malformed signature bytes throw
		// SignatureException, which verify wraps as unchecked.
		return signature.verify(license.getSignature());
	}

}
