/*
 * Runs the production web setup against an in-memory database and a local SMTP server to check the
 * password-token mail path end to end. The first test creates a user through the API and waits for
 * the set-password mail. It then pulls the token from the link in the mail body, sets the password
 * with it and logs in. The second test seeds one stale and one recent token, runs the cleanup job
 * directly and checks that its cron schedule is registered. Both tests share the GreenMail server
 * held in the companion.
 */
package io.oblevik.studio.app.passwordtoken

import com.icegreen.greenmail.junit5.GreenMailExtension
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetupTest
import io.oblevik.studio.app.PASSWORD
import io.oblevik.studio.app.ProdMvcTest
import io.oblevik.studio.app.adminToken
import io.oblevik.studio.app.bearer
import io.oblevik.studio.app.json
import io.oblevik.studio.app.login
import io.oblevik.studio.app.passwordtoken.`in`.DeletePasswordTokensJob
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenEntity
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenRepository
import io.oblevik.studio.domain.user.ResetPasswordEmailType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.RegisterExtension
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.scheduling.config.CronTask
import org.springframework.scheduling.config.ScheduledTaskHolder
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import java.time.LocalDateTime

/**
 * The mail port matches the SMTP setup GreenMail starts on. The token sender gets a zero initial
 * delay and a one-second delay, so a mail can arrive well inside the test's ten-second wait.
 */
@ProdMvcTest(
    "spring.datasource.url=jdbc:h2:mem:password-token;DB_CLOSE_DELAY=-1",
    "spring.mail.host=localhost",
    "spring.mail.port=3025",
    "hyperon.studio.reset-password-token-sender.initial-delay-in-seconds=0",
    "hyperon.studio.reset-password-token-sender.delay-in-seconds=1",
)
class PasswordTokenMailTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
    @Autowired private val passwordTokenRepository: PasswordTokenRepository,
    @Autowired private val deletePasswordTokensJob: DeletePasswordTokensJob,
    @Autowired private val scheduledTaskHolder: ScheduledTaskHolder,
) {

    @Test
    fun `a new user with an e-mail is mailed its set-password link and sets its password with it`() {
        mockMvc.post("/users") {
            bearer(mockMvc.adminToken(systemUserRepository, passwordEncoder))
            json(mapOf("userLogin" to "frank", "firstName" to "Frank", "lastName" to "Smith", "email" to "frank@localhost", "roles" to listOf("ADMIN")))
        }.andExpect { status { isOk() } }

        // Waits up to 10,000 ms for one message. A false result fails here, before single() could
        // throw on an empty inbox.
        assertTrue(greenMail.waitForIncomingEmail(10_000, 1))
        val mail = greenMail.receivedMessages.single()
        assertEquals("frank@localhost", mail.allRecipients.single().toString())
        assertEquals("Set your password", mail.subject)
        // The token is the run of non-space characters after "token=" in the link. If the link is
        // absent, !! makes the test fail at this line.
        val token = Regex("http://localhost:8080/reset-password\\?token=(\\S+)").find(GreenMailUtil.getBody(mail))!!.groupValues[1]

        mockMvc.post("/set-password") { json(mapOf("token" to token, "password" to PASSWORD)) }.andExpect { status { isOk() } }
        // A successful login proves the password set through the token is now in force for that
        // user.
        mockMvc.login("frank").andExpect { status { isOk() } }
    }

    @Test
    fun `tokens older than an hour are deleted at three o'clock`() {
        // This token was created two hours ago, past the one-hour cutoff, so it is the single
        // deletion the job should count.
        passwordTokenRepository.save(PasswordTokenEntity("old", "old@localhost", ResetPasswordEmailType.RESET_PASSWORD, PasswordTokenEntity.Status.ACTIVE, LocalDateTime.now().minusHours(2)))
        // No creation time is given, so the entity's own default applies, and the test relies on
        // that default being recent enough to survive.
        passwordTokenRepository.save(PasswordTokenEntity("recent", "recent@localhost", ResetPasswordEmailType.RESET_PASSWORD, PasswordTokenEntity.Status.ACTIVE))

        assertEquals(1, deletePasswordTokensJob.deleteOldTokens().deleted)
        assertEquals(null, passwordTokenRepository.findByToken("old"))
        assertTrue(passwordTokenRepository.findByToken("recent") != null)
        // Only the schedule is checked, for a cron task at 03:00:00 every day. The job itself is
        // called directly above rather than waited for.
        assertTrue(scheduledTaskHolder.scheduledTasks.map { it.task }.any { it is CronTask && it.expression == "0 0 3 * * *" })
    }

    private companion object {
        @JvmField
        @RegisterExtension
        val greenMail = GreenMailExtension(ServerSetupTest.SMTP)
    }
}
