/*
 * Looks up one license by id through the JPA repository and, when a row exists, converts it to a
 * LicenseDto.
 */
package pl.dormezo.hyperon.license.query;

import jakarta.validation.constraints.NotNull;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import pl.dormezo.hyperon.license.application.services.dto.LicenseDto;
import pl.dormezo.hyperon.license.infrastructure.persistence.jpa.repositories.LicenseJPARepository;

interface FindByIdQuery {
    Optional<LicenseDto> findById(@NotNull Integer id);

    @RequiredArgsConstructor
    class Query implements FindByIdQuery {
        private final LicenseQueryMapper licenseQueryMapper;
        private final LicenseJPARepository licenseRepository;

        @Override
        public Optional<LicenseDto> findById(@NotNull Integer id) {
            // A missing entity stays an empty Optional, because map only calls the mapper when a
            // value is present.
            return licenseRepository.findById(id).map(licenseQueryMapper::mapToDto);
        }
    }

}
