/*
 * Domain event naming, by id, the license whose active verification failed.
 */
package pl.dormezo.hyperon.license.domain.events;

import lombok.Value;

@Value
public class ActiveLicenseVerificationFailedEvent implements LicenseDomainEvent {
    Integer licenseId;
}
