/*
 * Reads the license file at the configured path at startup, only when the license-import property
 * is true, and passes its UTF-8 text to the license service for activation. An already-activated
 * license is logged and skipped. Read errors are logged and rethrown out of the @PostConstruct
 * method.
 */
package io.oblevik.studio.app.common.setup

import io.github.oshai.kotlinlogging.KotlinLogging
import jakarta.annotation.PostConstruct
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty
import org.springframework.stereotype.Component
import pl.dormezo.hyperon.license.application.services.LicenseService
import pl.dormezo.hyperon.license.application.services.dto.ActivateLicenseRequestDto
import pl.dormezo.hyperon.license.domain.model.LicenseAlreadyActivatedException

@Component
@ConditionalOnProperty(
    name = ["oblevik.studio.setup.license-import.enabled"],
    havingValue = "true",
)
class DefaultLicenseImportHandler(
    val licenseService: LicenseService,
    @Value("\${oblevik.studio.setup.license-import.path}")
    val licensePath: String,
) {

    /**
     * Only an IOException gets the path-specific error log before being rethrown; other exceptions
     * propagate without it.
     */
    @PostConstruct
    fun importLicense(): Unit = try {
        logger.info { "Importing license from path $licensePath" }
        tryImportLicense()
    } catch (e: IOException) {
        logger.error { "License file under the path $licensePath not found or file corrupted." }
        throw e
    }

    private fun tryImportLicense() {
        // A missing file raises NoSuchFileException, an IOException subclass, so it reaches the
        // handler in importLicense.
        val licenseContent = Files.readAllBytes(Paths.get(licensePath))

        val license = String(licenseContent, Charsets.UTF_8)
        try {
            licenseService.activate(ActivateLicenseRequestDto.builder().license(license).build())
        } catch (e: LicenseAlreadyActivatedException) {
            logger.info { "License already activated. Skipping..." }
        }
    }

    private companion object {
        val logger = KotlinLogging.logger {}
    }
}
