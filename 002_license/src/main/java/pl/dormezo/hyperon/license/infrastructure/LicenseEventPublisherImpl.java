/*
 * Adapts the domain's LicenseEventPublisher port onto the shared DomainEventPublisher, passing
 * each event through unchanged.
 */
package pl.dormezo.hyperon.license.infrastructure;

import jakarta.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.common.infrastructure.events.DomainEventPublisher;
import pl.dormezo.hyperon.license.domain.events.LicenseDomainEvent;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;

/**
 * The class is package-private, so it is created only through the bean method in
 * LicenseInfrastructureConfiguration.
 */
@RequiredArgsConstructor
class LicenseEventPublisherImpl implements LicenseEventPublisher {

    private final DomainEventPublisher domainEventPublisher;

    @Override
    public void publish(@NotNull LicenseDomainEvent domainEvent) {
        domainEventPublisher.publish(domainEvent);
    }
}
