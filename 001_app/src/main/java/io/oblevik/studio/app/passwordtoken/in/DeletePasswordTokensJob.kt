/*
 * Runs once a day at 03:00 through Spring scheduling, asks the facade to delete password tokens
 * created more than an hour before the run, and logs the cutoff and the deleted count.
 */
package io.oblevik.studio.app.passwordtoken.`in`

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensCommand
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensResult
import io.oblevik.studio.app.passwordtoken.usecase.PasswordTokenFacade
import org.springframework.scheduling.annotation.Scheduled
import java.time.LocalDateTime

class DeletePasswordTokensJob(private val passwordTokenFacade: PasswordTokenFacade) {

    @Scheduled(cron = "0 0 3 * * *")
    fun deleteOldTokens(): DeleteOldPasswordTokensResult {
        // The cutoff is one hour before the run, so a run at 03:00 passes 02:00 and only tokens
        // created before then are deleted.
        val time = LocalDateTime.now().minusHours(1)
        logger.info { "Delete tokens created before $time." }
        val result = passwordTokenFacade.deleteOldPasswordTokens(DeleteOldPasswordTokensCommand(time))
        logger.info { "${result.deleted} tokens deleted." }
        return result
    }


    private companion object {
        val logger = KotlinLogging.logger {}
    }
}
