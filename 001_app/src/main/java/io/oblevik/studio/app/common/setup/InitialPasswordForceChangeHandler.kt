package io.oblevik.studio.app.common.setup

import io.github.oshai.kotlinlogging.KotlinLogging
import jakarta.annotation.PostConstruct
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression
import org.springframework.stereotype.Component
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.domain.PasswordStatus

/**
 * On by default, but never together with the password generator; both flags fall back to defaults
 * when unset.
 */
@Component
@ConditionalOnExpression("\${oblevik.studio.setup.password-force-change.enabled:true} && !\${oblevik.studio.setup.password-generator.enabled:false}")
class InitialPasswordForceChangeHandler(
    private val userManagementService: UserManagementService
) {

    @PostConstruct
    fun init() {
        val systemUser = userManagementService.getUserByLogin(ADMIN_USER_LOGIN)
        if (systemUser == null) {
            logger.warn { "No admin user found. Disable 'oblevik.studio.setup.password-force-change.enabled'." }
            return
        }

        // Only a SET status skips marking. A GENERATED password is kept and marked again on every
        // start.
        if (PasswordStatus.SET == systemUser.passwordStatus) {
            logger.warn { "Password set. Skipping  generation..." }
            return
        }

        // The current password is kept and marked GENERATED rather than SET, so this repeats until
        // the user sets a password.
        userManagementService.changePassword(
            systemUser.id,
            systemUser.password,
            false,
            PasswordStatus.GENERATED
        )
    }

    private companion object {
        private val logger = KotlinLogging.logger {}
        private const val ADMIN_USER_LOGIN = "admin"
    }
}
