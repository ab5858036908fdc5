/*
 * JPA adapter that implements all six password-token ports on top of the token repository and the
 * system user store. Tokens follow the states NEW and ACTIVE, and a token is deleted once it has
 * been used to set a password. Because the class is transactional, changes to loaded entities are
 * written at commit without an explicit save.
 */
package io.oblevik.studio.app.passwordtoken.out.adapter.jpa

import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.CreateActiveResetPasswordTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.DeleteOldPasswordTokensEvent
import io.oblevik.studio.app.passwordtoken.out.port.DeleteOldPasswordTokensPort
import io.oblevik.studio.app.passwordtoken.out.port.GetActivePasswordTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.GetActivePasswordTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.GetNewPasswordTokensEvent
import io.oblevik.studio.app.passwordtoken.out.port.GetNewPasswordTokensPort
import io.oblevik.studio.app.passwordtoken.out.port.PasswordToken
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordByTokenEvent
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordByTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordTokenActiveEvent
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordTokenActivePort
import io.oblevik.studio.common.util.UuidProvider
import io.oblevik.studio.domain.user.ResetPasswordEmailType
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.UserStatus

/**
 * Each handle method runs in its own transaction, so the in-place status changes further down
 * reach the database when it commits.
 */
@Component
@Transactional
internal class PasswordTokenAdapter(
    private val passwordTokenRepository: PasswordTokenRepository,
    private val systemUserRepository: SystemUserRepository,
    private val userManagementService: UserManagementService,
) : CreateActiveResetPasswordTokenPort, GetNewPasswordTokensPort, SetPasswordTokenActivePort,
    DeleteOldPasswordTokensPort, GetActivePasswordTokenPort, SetPasswordByTokenPort {

    /**
     * The new token gets a random UUID value, the RESET_PASSWORD type and ACTIVE status. Because
     * it skips NEW, the tokens-to-mail query never returns it.
     */
    override fun handle(event: CreateActiveResetPasswordTokenEvent): String =
        passwordTokenRepository.save(
            PasswordTokenEntity(
                UuidProvider.get(), event.email, ResetPasswordEmailType.RESET_PASSWORD, PasswordTokenEntity.Status.ACTIVE
            )
        ).token

    /**
     * Only tokens in NEW status are returned, and each is mapped to the port type.
     */
    override fun handle(event: GetNewPasswordTokensEvent): List<PasswordToken> =
        passwordTokenRepository.findByStatus(PasswordTokenEntity.Status.NEW).map { it.toPasswordToken() }

    /**
     * An unknown token is silently ignored because of the safe call, and a known one is updated by
     * the commit with no save call.
     */
    override fun handle(event: SetPasswordTokenActiveEvent) {
        passwordTokenRepository.findByToken(event.token)?.status = PasswordTokenEntity.Status.ACTIVE
    }

    /**
     * The repository returns a Long count, which is narrowed to Int for the port.
     */
    override fun handle(event: DeleteOldPasswordTokensEvent): Int =
        passwordTokenRepository.deleteByCreatedDateBefore(event.createdBefore).toInt()

    /**
     * A token that exists but is still NEW gives null, the same as a token that does not exist.
     */
    override fun handle(event: GetActivePasswordTokenEvent): PasswordToken? =
        passwordTokenRepository.findByToken(event.token)
            ?.takeIf { it.status == PasswordTokenEntity.Status.ACTIVE }
            ?.toPasswordToken()

    override fun handle(event: SetPasswordByTokenEvent) {
        // A missing token or user throws IllegalArgumentException, which is a runtime exception,
        // so the transaction rolls back and nothing is changed.
        val token = passwordTokenRepository.findByToken(event.token)
            ?: throw IllegalArgumentException("No password token ${event.token}")
        val user = systemUserRepository.findByEmail(token.email)
            .orElseThrow { IllegalArgumentException("No user with e-mail ${token.email}") }
        // The password is changed before the token is deleted, so a failure here keeps the token
        // available for a retry.
        userManagementService.changePassword(user.id, event.password, true, PasswordStatus.SET)
        // Only a NEW_UNACTIVATED user is switched to ACTIVE, and any other status is left as it
        // is.
        if (user.status == UserStatus.NEW_UNACTIVATED) {
            user.status = UserStatus.ACTIVE
        }
        passwordTokenRepository.delete(token)
    }

    private fun PasswordTokenEntity.toPasswordToken() = PasswordToken(token, email, emailType)
}
