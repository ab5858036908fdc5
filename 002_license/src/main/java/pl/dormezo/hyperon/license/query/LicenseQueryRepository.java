/*
 * Gives both license lookups one entry point, forwarding findById and findAll to the query objects
 * it was built with.
 */
package pl.dormezo.hyperon.license.query;

import jakarta.validation.constraints.NotNull;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;

/**
 * Constructor arguments follow field order: the by-id query first, then the find-all query.
 */
@AllArgsConstructor
public class LicenseQueryRepository implements FindByIdQuery, FindAllQuery {
    private final FindByIdQuery findLicenseByIdQuery;
    private final FindAllQuery findAllQuery;

    @NotNull
    @Override
    public Optional<LicenseDto> findById(@NotNull Integer id) {
        return findLicenseByIdQuery.findById(id);
    }

    @NotNull
    @Override
    public List<LicenseDto> findAll() {
        return findAllQuery.findAll();
    }
}
