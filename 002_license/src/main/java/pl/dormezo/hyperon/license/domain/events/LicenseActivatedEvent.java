/*
 * Domain event naming, by id, the license that was activated.
 */
package pl.dormezo.hyperon.license.domain.events;

import lombok.Value;

@Value
public class LicenseActivatedEvent implements LicenseDomainEvent {
    Integer licenseId;
}
