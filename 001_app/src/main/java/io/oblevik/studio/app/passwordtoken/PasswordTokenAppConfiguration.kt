/*
 * Spring configuration that builds the password-token facade from four use cases. Each use case is
 * given only the ports it needs, and the ports are injected beans. SetPasswordUseCase also gets
 * the password constraints checker.
 */
package io.oblevik.studio.app.passwordtoken

import io.oblevik.studio.app.passwordtoken.out.port.DeleteOldPasswordTokensPort
import io.oblevik.studio.app.passwordtoken.out.port.GetActivePasswordTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.GetNewPasswordTokensPort
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordByTokenPort
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordTokenActivePort
import io.oblevik.studio.app.passwordtoken.usecase.DefaultPasswordTokenFacade
import io.oblevik.studio.app.passwordtoken.usecase.DeleteOldPasswordTokensUseCase
import io.oblevik.studio.app.passwordtoken.usecase.GetNewPasswordTokensUseCase
import io.oblevik.studio.app.passwordtoken.usecase.PasswordTokenFacade
import io.oblevik.studio.app.passwordtoken.usecase.SetPasswordTokenActiveUseCase
import io.oblevik.studio.app.passwordtoken.usecase.SetPasswordUseCase
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
class PasswordTokenAppConfiguration(
    private val getNewPasswordTokensPort: GetNewPasswordTokensPort,
    private val setPasswordTokenActivePort: SetPasswordTokenActivePort,
    private val deleteOldPasswordTokensPort: DeleteOldPasswordTokensPort,
    private val getActivePasswordTokenPort: GetActivePasswordTokenPort,
    private val setPasswordByTokenPort: SetPasswordByTokenPort,
    private val passwordConstraintsChecker: PasswordConstraintsChecker,
) {

    /**
     * This is the only PasswordTokenFacade bean defined here. The use cases are plain objects
     * created inside the method rather than beans of their own. SetPasswordUseCase takes three
     * collaborators: the active-token lookup, the password setter and the constraints checker.
     */
    @Bean
    fun passwordTokenFacade(): PasswordTokenFacade =
        DefaultPasswordTokenFacade(
            getNewPasswordTokensUseCase = GetNewPasswordTokensUseCase(getNewPasswordTokensPort),
            setPasswordTokenActiveUseCase = SetPasswordTokenActiveUseCase(setPasswordTokenActivePort),
            deleteOldPasswordTokensUseCase = DeleteOldPasswordTokensUseCase(deleteOldPasswordTokensPort),
            setPasswordUseCase = SetPasswordUseCase(getActivePasswordTokenPort, setPasswordByTokenPort, passwordConstraintsChecker),
        )
}
