/*
 * Unchecked exception, carrying only a message, for a license not found.
 */
package pl.dormezo.hyperon.license.domain.model;

public class LicenseNotFoundException extends RuntimeException {
    public LicenseNotFoundException(String message) {
        super(message);
    }
}
