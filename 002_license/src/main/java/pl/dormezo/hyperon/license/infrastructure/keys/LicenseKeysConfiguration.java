/*
 * Wires signature verification for licenses. DefaultPublicKeyDefinition names the key location,
 * and PublicKeyProvider loads that key through KeyProvider. PublicKeyLicenseVerifier checks
 * licenses with the key and the Signature bean, and is exposed through the LicenseVerifier port.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

import static pl.dormezo.hyperon.license.infrastructure.keys.Algorithms.SECURITY_ALGORITHM_PROVIDER;
import static pl.dormezo.hyperon.license.infrastructure.keys.Algorithms.SIGNATURE_ALGORITHM;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;

import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseVerifier;

@SuppressWarnings("SpringFacetCodeInspection")
public class LicenseKeysConfiguration {

	@Bean
	PublicKeyDefinition defaultPublicKeyDefinition() {
		return new DefaultPublicKeyDefinition();
	}

	@Bean
	PublicKeyProvider publicKeyProvider(KeyProvider keyProvider, PublicKeyDefinition publicKeyDefinition) {
		return new PublicKeyProvider(keyProvider, publicKeyDefinition);
	}

	@Bean
	LicenseVerifier pkiLicenseVerifierAdapter(PublicKeyProvider publicKeyProvider, Signature signature) {
		return new PublicKeyLicenseVerifier(signature, publicKeyProvider);
	}

	/**
	 * A single Signature instance is created and injected into the verifier, which reinitializes
	 * it on every verification.
	 */
	@Bean
	Signature signature() {
		try {
			// If the JVM lacks the SunRsaSign provider or the SHA256withRSA algorithm, bean
			// creation fails and the context does not start.
			return Signature.getInstance(SIGNATURE_ALGORITHM, SECURITY_ALGORITHM_PROVIDER);
		} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
			throw new OblevikRuntimeException("could not create signature with SHA256withRSAalgorithm from provider SunRsaSign", e);
		}
	}

	@Bean
	KeyProvider keyProvider() {
		return new KeyProvider();
	}
}
