/*
 * Spring's cron 0 0 * * * * runs removeExpiredTokens at the start of every hour; it deletes
 * expired studio integration tokens through the service and logs how many were removed.
 */
package io.oblevik.studio.app.security.auth.jwt

import io.github.oshai.kotlinlogging.KotlinLogging
import org.springframework.scheduling.annotation.Scheduled

class ExpiredStudioIntegrationTokenRemover(private val studioIntegrationTokenService: StudioIntegrationTokenService) {

    @Scheduled(cron = "0 0 * * * *")
    fun removeExpiredTokens() {
        val removed = studioIntegrationTokenService.removeExpiredTokens()
        logger.info { "$removed expired studio integration tokens removed." }
    }

    private companion object {
        val logger = KotlinLogging.logger {}
    }
}
