/*
 * Resolves the public key path from PublicKeyDefinition and loads the key through KeyProvider on
 * every get() call, with no caching.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

import java.security.PublicKey;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PublicKeyProvider {

	private final KeyProvider keyProvider;
	private final PublicKeyDefinition publicKeyDefinition;

	public PublicKey get() {
		return keyProvider.getPublicKey(publicKeyDefinition.getPublicKeyPath());
	}

}
