/*
 * Finds the license active today by passing the current date, truncated to midnight in the default
 * time zone, to the repository query. The entity it returns is mapped to a SignedLicense, and an
 * empty Optional means no row matched.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import java.sql.Date;
import java.util.Calendar;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.LicenseJPAMapper;

@RequiredArgsConstructor
class FindActiveRepository implements FindActiveLicenseRepository {

    private final LicenseJPAMapper licenseJPAMapper;
    private final LicenseJPARepository licenseJPARepository;

    @Override
    public Optional<SignedLicense> findActive() {
        // Because the date is midnight, a license whose validFrom is later today does not match
        // until the next day.
        return licenseJPARepository.findActiveLicense(now())
                                   .map(licenseJPAMapper::mapToDomain);
    }

    // Today's date at midnight.
    private Date now() {
        Calendar c = resetTime(Calendar.getInstance());
        return new Date(c.getTimeInMillis());
    }

    private Calendar resetTime(Calendar c) {
        // Both the 12-hour and the 24-hour fields are cleared; HOUR_OF_DAY is set last, so it
        // decides the hour. For example, 15:42:10.500 becomes 00:00:00.000 on the same day.
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);

        return c;
    }
}
