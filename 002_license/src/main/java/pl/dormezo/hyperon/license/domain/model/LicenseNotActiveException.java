/*
 * Unchecked exception, carrying only a message, for a license not active.
 */
package pl.dormezo.hyperon.license.domain.model;

public class LicenseNotActiveException extends RuntimeException {
    public LicenseNotActiveException(String message) {
        super(message);
    }
}
