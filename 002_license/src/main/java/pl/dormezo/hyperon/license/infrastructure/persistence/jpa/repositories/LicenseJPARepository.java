/*
 * Spring Data repository for license rows, with a query for the active license, a bulk delete by
 * ids and a lookup by number.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories;

import java.sql.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.entities.LicenseJPAEntity;

public interface LicenseJPARepository extends CrudRepository<LicenseJPAEntity, Integer> {

    /**
     * A row with a null validTo matches whatever its validFrom. If more than one row matches, the
     * Optional return makes Spring Data throw rather than pick one.
     */
    @Query("select l from LicenseJPAEntity l where l.validTo IS NULL OR ?1 between validFrom and validTo")
    Optional<LicenseJPAEntity> findActiveLicense(Date now);

    /**
     * The delete is derived from the method name, so the list holds the ids to remove.
     */
    @Modifying
    void deleteByIdIn(List<Integer> ids);

    Optional<LicenseJPAEntity> findByLicenseNumber(String licenseNumber);
}
