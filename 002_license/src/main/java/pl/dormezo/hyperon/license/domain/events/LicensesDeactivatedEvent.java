/*
 * Domain event listing the ids of the licenses that were deactivated.
 */
package pl.dormezo.hyperon.license.domain.events;

import java.util.List;

import lombok.Value;

@Value
public class LicensesDeactivatedEvent implements LicenseDomainEvent {
    List<Integer> licenseIds;
}
