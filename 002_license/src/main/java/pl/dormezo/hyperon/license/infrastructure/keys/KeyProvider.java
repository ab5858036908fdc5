/*
 * Loads RSA keys as raw DER bytes, first as a classpath resource and then as a filesystem path,
 * and turns them into JCA key objects through KeyFactory. Private keys are read as PKCS#8 and
 * public keys as X.509 SubjectPublicKeyInfo. When a source has no key, its per-source method
 * returns null, so the two-step lookup can fall through to the next source. Malformed key bytes or
 * a missing algorithm or provider throw instead.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

import static pl.dormezo.hyperon.license.infrastructure.keys.Algorithms.KEY_ALGORITHM;
import static pl.dormezo.hyperon.license.infrastructure.keys.Algorithms.SECURITY_ALGORITHM_PROVIDER;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class KeyProvider {

	/**
	 * If the path is absent from the classpath but present on disk, the key is read from disk. If
	 * it is absent from both, the method throws.
	 */
	public PrivateKey getPrivateKey(String path) {

		log.trace("trying to get private key from resource path:{}", path);
		PrivateKey privateKey = getPrivateKeyFromResources(path);

		// The filesystem is tried only when the classpath lookup returns null. A resource that
		// exists but holds invalid bytes throws before this fallback is reached.
		if (privateKey == null) {
			log.trace("trying to get private key from path:{}", path);
			privateKey = getPrivateKeyFromPath(path);
		}

		if (privateKey != null) {
			return privateKey;
		}

		throw new OblevikRuntimeException("could not find private key in given path:" + path);
	}

	public PrivateKey getPrivateKeyFromResources(String resourcePath) {
		log.trace("getting privateKey from resource path:{}", resourcePath);

		URL resource = getClass().getClassLoader().getResource(resourcePath);
		if (resource != null) {
			return getPrivateKey(resource);
		}

		return null;
	}

	/**
	 * A missing or unreadable file is logged and yields null rather than an exception, so
	 * getPrivateKey can report one not-found error.
	 */
	public PrivateKey getPrivateKeyFromPath(String privateKeyPath) {
		log.trace("getting privateKey from path:{}", privateKeyPath);

		try {
			return createPrivateKey(Files.readAllBytes(Paths.get(privateKeyPath)));
		} catch (IOException e) {
			log.error("Could not get private key from path:{}, errorMessage:{}", privateKeyPath, e.getMessage());
			return null;
		}
	}

	private PrivateKey getPrivateKey(URL url) {
		return createPrivateKey(toByteArray(url));
	}

	private PrivateKey createPrivateKey(byte[] privateKeyBytes) {
		try {
			// The bytes must be DER-encoded PKCS#8; PEM text with header lines is rejected with
			// InvalidKeySpecException.
			PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM, SECURITY_ALGORITHM_PROVIDER);
			return keyFactory.generatePrivate(privKeySpec);
		} catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
			throw new OblevikRuntimeException("could not create private key", e);
		}
	}

	/**
	 * Mirrors getPrivateKey: it tries the classpath resource first, then the filesystem path, and
	 * throws only when neither yields a key.
	 */
	public PublicKey getPublicKey(String path) {

		log.trace("trying to get public key from resource path:{}", path);
		PublicKey publicKey = getPublicKeyFromResources(path);

		if (publicKey == null) {
			log.trace("trying to get public key from path:{}", path);
			publicKey = getPublicKeyFromPath(path);
		}

		if (publicKey != null) {
			return publicKey;
		}

		throw new OblevikRuntimeException("could not find public key in given path:" + path);
	}

	public PublicKey getPublicKeyFromPath(String publicKeyPath) {
		log.trace("getting publicKey from {}", publicKeyPath);
		try {
			return createPublicKey(Files.readAllBytes(Paths.get(publicKeyPath)));
		} catch (IOException e) {
			log.error("Could not get public key from path:{}, errorMessage:{}", publicKeyPath, e.getMessage());
			return null;
		}
	}

	public PublicKey getPublicKeyFromResources(String resourcePath) {
		log.trace("getting publicKey from {}", resourcePath);

		URL resource = getClass().getClassLoader().getResource(resourcePath);

		if (resource != null) {
			byte[] publicKeyBytes = toByteArray(resource);
			return createPublicKey(publicKeyBytes);
		}

		return null;
	}

	private PublicKey createPublicKey(byte[] publicKeyBytes) {
		try {
			// The bytes must be a DER-encoded X.509 SubjectPublicKeyInfo, the encoding that
			// PublicKey.getEncoded() returns for RSA keys.
			X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM, SECURITY_ALGORITHM_PROVIDER);
			return keyFactory.generatePublic(pubKeySpec);
		} catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
			throw new OblevikRuntimeException("could not create public key", e);
		}
	}

	/**
	 * Reads the whole resource into memory in 2048-byte chunks. A null URL yields null, and read
	 * failures are rethrown as unchecked exceptions.
	 */
	private byte[] toByteArray(URL resource) {
		if (resource == null) {
			return null;
		}
		try (InputStream stream = resource.openStream();
				ByteArrayOutputStream os = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[2048];
			// read returns the number of bytes it actually filled, so only that many are copied;
			// -1 marks the end of the stream.
			for (int line; (line = stream.read(buffer)) != -1; ) {
				os.write(buffer, 0, line);
			}
			os.flush();
			return os.toByteArray();
		} catch (IOException e) {
			log.error("Could not convert resource:{} to byte array", resource, e);
			throw new OblevikRuntimeException("resource to byte array error", e);
		}
	}

}
