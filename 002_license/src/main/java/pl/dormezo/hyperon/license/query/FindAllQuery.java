/*
 * Reads every stored license through the JPA repository and converts each entity to a LicenseDto
 * with the shared mapper, returning them as one list.
 */
package pl.dormezo.hyperon.license.query;

import jakarta.validation.constraints.NotNull;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories.LicenseJPARepository;

interface FindAllQuery {
    @NotNull
    List<LicenseDto> findAll();

    @RequiredArgsConstructor
    class Query implements FindAllQuery {
        private final LicenseQueryMapper licenseQueryMapper;
        private final LicenseJPARepository licenseRepository;

        @Override
        @NotNull
        public List<LicenseDto> findAll() {
            // The repository returns an Iterable, so its spliterator is wrapped in a sequential
            // stream (false) before mapping; with no rows the result is an empty list.
            return StreamSupport.stream(licenseRepository.findAll().spliterator(), false)
                    .map(licenseQueryMapper::mapToDto)
                    .collect(Collectors.toList());
        }
    }
}
