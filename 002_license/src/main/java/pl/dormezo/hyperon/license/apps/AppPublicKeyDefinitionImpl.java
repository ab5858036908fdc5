/*
 * Mutable PublicKeyDefinition whose path starts as null until something sets it, as VerifierApp
 * does from its second argument.
 */
package pl.dormezo.hyperon.license.apps;

import pl.dormezo.hyperon.license.infrastructure.keys.PublicKeyDefinition;

class AppPublicKeyDefinitionImpl implements PublicKeyDefinition {

    private String path;

    @Override
    public String getPublicKeyPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
