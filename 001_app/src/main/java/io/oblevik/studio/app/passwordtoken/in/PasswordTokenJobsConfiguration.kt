/*
 * Registers two beans built from injected collaborators: the password token sender and the job
 * that deletes old tokens. EnableScheduling turns on Spring's scheduled-task processing for this
 * context.
 */
package io.oblevik.studio.app.passwordtoken.`in`

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.passwordtoken.PasswordTokenProperties
import io.oblevik.studio.app.passwordtoken.usecase.PasswordTokenFacade
import io.oblevik.studio.app.user.out.port.GetUserByEmailPort
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.mail.MailSender
import org.springframework.scheduling.annotation.EnableScheduling

/**
 * Registers the scheduled mail sender and the job deleting old password tokens.
 */
@Configuration
@EnableScheduling
internal class PasswordTokenJobsConfiguration {

    /**
     * The sender gets the mail sender, the facade, the password token properties, labels for the
     * text and a lookup of users by e-mail.
     */
    @Bean
    fun passwordTokenSender(
        mailSender: MailSender,
        passwordTokenFacade: PasswordTokenFacade,
        passwordTokenProperties: PasswordTokenProperties,
        labelMessageFactory: LabelMessageFactory,
        getUserByEmailPort: GetUserByEmailPort,
    ) = PasswordTokenSender(mailSender, passwordTokenFacade, passwordTokenProperties, labelMessageFactory, getUserByEmailPort)

    /**
     * The job reaches storage only through the facade.
     */
    @Bean
    fun deletePasswordTokensJob(passwordTokenFacade: PasswordTokenFacade) = DeletePasswordTokensJob(passwordTokenFacade)
}
