package pl.dormezo.hyperon.license.application.services.dto;

/**
 * Empty: a failed deactivation is reported by an exception.
 */
public class DeactivateLicensesResponseDto {
}
