/*
 * Supplies the key location that KeyProvider tries first as a classpath resource, then as a file.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

public interface PublicKeyDefinition {
	String getPublicKeyPath();
}
