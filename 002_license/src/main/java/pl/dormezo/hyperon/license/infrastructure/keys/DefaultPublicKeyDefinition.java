/*
 * Supplies the public key location as the resource path of DefaultKey.PUBLIC.
 */
package pl.dormezo.hyperon.license.infrastructure.keys;

import pl.dormezo.hyperon.license.apps.DefaultKey;

public class DefaultPublicKeyDefinition implements PublicKeyDefinition {

	@Override
	public String getPublicKeyPath() {
		return DefaultKey.PUBLIC.getResourcePath();
	}
}
