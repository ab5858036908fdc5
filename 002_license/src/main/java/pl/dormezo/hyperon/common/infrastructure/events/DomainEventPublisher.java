package pl.dormezo.hyperon.common.infrastructure.events;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationEventPublisher;

/**
 * Sends domain events as Spring application events, so transactional listeners hear them.
 */
@RequiredArgsConstructor
public class DomainEventPublisher {

    private final ApplicationEventPublisher applicationEventPublisher;

    public void publish(Object domainEvent) {
        applicationEventPublisher.publishEvent(domainEvent);
    }
}
