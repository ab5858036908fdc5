/*
 * Abstract base for license infrastructure failures; subclasses only pass a message up to
 * OblevikRuntimeException.
 */
package pl.dormezo.hyperon.license.infrastructure;

import io.oblevik.runtime.exception.OblevikRuntimeException;

public abstract class LicenseInfrastructureException extends OblevikRuntimeException {
    public LicenseInfrastructureException(String msg) {
        super(msg);
    }
}
