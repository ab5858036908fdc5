/*
 * Unchecked exception, carrying only a message, for a license already activated.
 */
package pl.dormezo.hyperon.license.domain.model;

public class LicenseAlreadyActivatedException extends RuntimeException {
    public LicenseAlreadyActivatedException(String message) {
        super(message);
    }
}
