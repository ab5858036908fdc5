/*
 * Outbound port through which the license domain emits LicenseDomainEvent instances; the
 * infrastructure forwards them to the shared DomainEventPublisher.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import pl.dormezo.hyperon.license.domain.events.LicenseDomainEvent;

public interface LicenseEventPublisher {
    void publish(@NotNull LicenseDomainEvent domainEvent);
}
