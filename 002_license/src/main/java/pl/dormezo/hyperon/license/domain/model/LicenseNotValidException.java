/*
 * Unchecked exception, carrying only a message, for a license not valid.
 */
package pl.dormezo.hyperon.license.domain.model;

public class LicenseNotValidException extends RuntimeException {
    public LicenseNotValidException(String message) {
        super(message);
    }
}
