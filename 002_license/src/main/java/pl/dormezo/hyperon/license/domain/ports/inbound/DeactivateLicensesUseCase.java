/*
 * Deactivates licenses by deleting them by id and then publishing one LicensesDeactivatedEvent
 * with the same id list. Because deletion comes first, an exception from it leaves no event
 * published.
 */
package pl.dormezo.hyperon.license.domain.ports.inbound;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import pl.dormezo.hyperon.license.domain.events.LicensesDeactivatedEvent;
import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEventPublisher;

@RequiredArgsConstructor
public class DeactivateLicensesUseCase {

    private final LicenseEventPublisher licenseEventPublisher;
    private final DeleteLicensesByIdRepository deleteLicensesByIdRepository;

    public void deactivate(Command command) {
        deleteLicensesByIdRepository.deleteAllById(command.getIds());
        // The event gets the command's ids exactly as given, whether or not each one matched a
        // stored license.
        licenseEventPublisher.publish(new LicensesDeactivatedEvent(command.getIds()));
    }

    @Value
    public static class Command {
        List<Integer> ids;
    }
}
