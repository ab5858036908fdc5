package pl.dormezo.hyperon.license.domain.events;

/**
 * An event of the license domain, sent through the LicenseEventPublisher port.
 */
public interface LicenseDomainEvent {
}
