/*
 * At startup, when the generator property is true, gives the admin user a random password unless
 * its status is SET. It then writes that password in plain text to a file with a random
 * eight-letter name in the home directory, and logs that name. Deletion of the file is scheduled
 * two hours later on a single-thread executor. Shutdown deletes the file early. Any call to
 * deleteFile, whether scheduled or at shutdown, also stops the executor.
 */
package io.oblevik.studio.app.common.setup

import io.github.oshai.kotlinlogging.KotlinLogging
import jakarta.annotation.PostConstruct
import jakarta.annotation.PreDestroy
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.RandomStringUtils
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression
import org.springframework.stereotype.Component
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.domain.PasswordStatus

@Component
@ConditionalOnExpression("\${oblevik.studio.setup.password-generator.enabled:false}")
class InitialPasswordGeneratorHandler(private val userManagementService: UserManagementService) {

    /**
     * Holds only the delayed deletion task; deleteFile shuts it down, so no task runs after the
     * first deletion attempt.
     */
    private val scheduledExecutorService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    @PostConstruct
    fun init() {
        val systemUser = userManagementService.getUserByLogin(ADMIN_USER_LOGIN)
        if (systemUser == null) {
            logger.warn { "No admin user found. Disable 'oblevik.studio.setup.password-generator.enabled'." }
            return
        }

        // Only SET skips, so a GENERATED status yields a new password and a new file on every
        // start.
        if (PasswordStatus.SET == systemUser.passwordStatus) {
            logger.warn { "Password set. Skipping initial generation..." }
            return
        }

        val randomPassword: String = PasswordValidatorGenerator.generate()
        userManagementService.changePassword(
            systemUser.id,
            randomPassword,
            true,
            PasswordStatus.GENERATED
        )


        // The password is already changed here; if writing fails, the exception propagates and
        // neither the log banner nor the deletion is set up.
        writeToFile(randomPassword)
        prettyPrintFileName()
        scheduleFileDeletion()
    }

    /**
     * Removes the file before the two hours pass; shutdownNow inside deleteFile then drops the
     * pending scheduled task.
     */
    @PreDestroy
    fun destroy() {
        deleteFile()
    }

    fun writeToFile(randomPassword: String) {
        try {
            // Without options, Files.write creates the file or truncates an existing one.
            Files.write(FILE_PATH, randomPassword.toByteArray(StandardCharsets.UTF_8))
        } catch (e: IOException) {
            logger.error { "An error occurred while writing initial random password to the file." }
            throw e
        }
    }

    /**
     * The {} placeholders are filled in order: login, file name, then hours (2).
     */
    fun prettyPrintFileName() = logger.info(
        "\n****************************************************************\n" +
                "***   Generated initial password for '{}'                 ***\n" +
                "***   Copy password from file '{}' in home directory   ***\n" +
                "***   File will be deleted after {} hours                     ***\n" +
                "****************************************************************",
        ADMIN_USER_LOGIN, FILE_NAME, FILE_DELETE_DELAY_HOURS
    )

    fun scheduleFileDeletion() {
        try {
            scheduledExecutorService.schedule(Runnable { deleteFile() }, FILE_DELETE_DELAY_HOURS.toLong(), TimeUnit.HOURS)
        } catch (e: RejectedExecutionException) {
            logger.error(e) { "Cannot schedule deletion of file with initial random password. Please delete the file manually after copying." }
            // The executor is stopped here, and the file then stays until destroy runs.
            scheduledExecutorService.shutdown()
        }
    }

    fun deleteFile() = try {
        Files.delete(FILE_PATH)
    } catch (e: NoSuchFileException) {
        logger.info { "Skipping deleting file with initial random password. File has already been deleted." }
    } catch (e: IOException) {
        logger.error(e) { "Cannot delete file with initial random password. Please delete the file manually after copying." }
    }.also {
        // Runs after success or either caught error; an uncaught non-IO exception would skip it.
        scheduledExecutorService.shutdownNow()
    }

    private companion object {
        private val logger = KotlinLogging.logger {}
        private const val ADMIN_USER_LOGIN = "admin"
        private const val FILE_DELETE_DELAY_HOURS = 2
        /**
         * Fixed once per class load, so every write and delete in this run uses the same
         * home-directory path.
         */
        private val FILE_NAME: String = RandomStringUtils.randomAlphabetic(8)
        private val FILE_PATH: Path = Paths.get(System.getProperty("user.home") + "/" + FILE_NAME)
    }
}
