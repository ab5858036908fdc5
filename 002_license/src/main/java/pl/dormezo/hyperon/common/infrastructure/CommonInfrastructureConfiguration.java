/*
 * Spring bean definition that wraps the context's ApplicationEventPublisher in a
 * DomainEventPublisher, through which domain events reach application-event listeners.
 */
package pl.dormezo.hyperon.common.infrastructure;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.common.infrastructure.events.DomainEventPublisher;

public class CommonInfrastructureConfiguration {

    @Bean
    DomainEventPublisher domainEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        return new DomainEventPublisher(applicationEventPublisher);
    }
}
