/*
 * Outbound port that removes stored licenses by their integer ids.
 */
package pl.dormezo.hyperon.license.domain.ports.outbound;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public interface DeleteLicensesByIdRepository {
    void deleteAllById(@NotNull List<Integer> ids);
}
