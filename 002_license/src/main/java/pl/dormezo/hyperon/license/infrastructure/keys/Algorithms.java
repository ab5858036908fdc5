/*
 * Holds the JCA algorithm and provider names shared by key creation and signature creation. The
 * private constructor throws, so the class is never instantiated.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

public class Algorithms {

	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
	public static final String SECURITY_ALGORITHM_PROVIDER = "SunRsaSign";
	public static final String KEY_ALGORITHM = "RSA";
	public static final String SECURE_RANDOM_ALGORITHM = "SHA1PRNG";
	public static final String SECURE_RANDOM_ALGORITHM_PROVIDER = "SUN";

	private Algorithms() {
		throw new UnsupportedOperationException("util class");
	}

}
