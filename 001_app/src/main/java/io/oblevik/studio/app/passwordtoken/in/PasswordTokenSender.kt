/*
 * Repeatedly fetches password tokens from the facade and emails each address a link carrying its
 * token, with subject and body chosen by whether the mail activates an account or resets a
 * password. sendEmailsWithToken loops over the tokens, and sendEmail builds and sends each message
 * and then calls setPasswordTokenActive. A failure for one token is logged, and the remaining
 * tokens are still processed.
 */
package io.oblevik.studio.app.passwordtoken.`in`

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.passwordtoken.PasswordTokenProperties
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokenResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokensQuery
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordTokenActiveCommand
import io.oblevik.studio.app.passwordtoken.usecase.PasswordTokenFacade
import io.oblevik.studio.app.user.out.port.GetUserByEmailEvent
import io.oblevik.studio.app.user.out.port.GetUserByEmailPort
import io.oblevik.studio.domain.user.ResetPasswordEmailType
import org.springframework.mail.MailSender
import org.springframework.mail.SimpleMailMessage
import org.springframework.scheduling.annotation.Scheduled

class PasswordTokenSender(
        private val mailSender: MailSender,
        private val passwordTokenFacade: PasswordTokenFacade,
        private val passwordTokenProperties: PasswordTokenProperties,
        private val labelMessageFactory: LabelMessageFactory,
        private val getUserByEmailPort: GetUserByEmailPort,
) {
    // Delays are configured in seconds; the "000" suffix turns them into milliseconds.
    @Scheduled(
            fixedDelayString = "\${hyperon.studio.reset-password-token-sender.delay-in-seconds:$DEFAULT_DELAY_SEC}000",
            initialDelayString = "\${hyperon.studio.reset-password-token-sender.initial-delay-in-seconds:$DEFAULT_INITIAL_DELAY_SEC}000"
    )
    /**
     * Fixed delay counts from the end of the previous run: with the defaults, the first run starts
     * 3 s after startup, and a run that takes 5 s is followed by the next one about 35 s after it
     * started.
     */
    fun sendEmailsWithToken() {
        passwordTokenFacade.getTokens(GetNewPasswordTokensQuery())
                .forEach(this::sendEmail)
    }

    private fun sendEmail(tokenResult: GetNewPasswordTokenResult) {
        logger.info { "Sending email with token to ${tokenResult.email}" }
        // The send and the activation share one runCatching. If send throws, activation is
        // skipped, and the error is only logged so forEach moves on to the next token.
        val result = runCatching {
            mailSender.send(createMailMessage(tokenResult))
            passwordTokenFacade.setPasswordTokenActive(SetPasswordTokenActiveCommand(tokenResult.token))
        }
        result.onFailure { e ->
            logger.error(e) { "Send email with token error: ${e.message}" }
        }
    }

    private fun createMailMessage(resetToken: GetNewPasswordTokenResult): SimpleMailMessage {
        val message = SimpleMailMessage()
        message.setTo(resetToken.email)
        message.setFrom(passwordTokenProperties.resetPasswordMailFrom)
        message.setSubject(createSubject(resetToken.emailType))
        message.setText(createBody(resetToken))
        return message
    }

    private fun createSubject(emailType: ResetPasswordEmailType) =
            when (emailType) {
                ResetPasswordEmailType.ACTIVATE_ACCOUNT -> labelMessageFactory.create("set.password.email.title")
                ResetPasswordEmailType.RESET_PASSWORD -> labelMessageFactory.create("reset.password.email.title")
            }

    private fun createBody(
            resetToken: GetNewPasswordTokenResult,
    ): String {
        // This lookup runs inside sendEmail's runCatching, so a lookup failure stops only this
        // token's email.
        val user = getUserByEmailPort.handle(GetUserByEmailEvent(resetToken.email))
        return when (resetToken.emailType) {
            // Both templates receive the login as their first argument and the link as their
            // second.
            ResetPasswordEmailType.ACTIVATE_ACCOUNT -> labelMessageFactory.create("set.password.email.body", user.userLogin, createLink(resetToken.token))
            ResetPasswordEmailType.RESET_PASSWORD -> labelMessageFactory.create("reset.password.email.body", user.userLogin, createLink(resetToken.token))
        }
    }

    /**
     * With a url value U and token abc, the link is U/reset-password?token=abc. The token is
     * appended as is, with no separator added.
     */
    private fun createLink(token: String) =
            "${passwordTokenProperties.url}${RESET_PASSWORD_PATH}$token"

    private companion object {
        private val logger = KotlinLogging.logger {}

        const val RESET_PASSWORD_PATH = "/reset-password?token="
        const val DEFAULT_INITIAL_DELAY_SEC = 3
        const val DEFAULT_DELAY_SEC = 30
    }
}
