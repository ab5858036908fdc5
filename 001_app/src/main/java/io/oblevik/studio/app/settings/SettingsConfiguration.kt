/*
 * Wires the settings read path. Spring binds the property objects and the two raw values into this
 * class. Its one bean method passes them, in the order GetSettingsUseCase's constructor takes,
 * into that use case, and wraps it in DefaultSettingsFacade. The resulting SettingsFacade is what
 * the settings controller calls.
 */
package io.oblevik.studio.app.settings

import io.oblevik.studio.app.passwordtoken.PasswordTokenProperties
import io.oblevik.studio.app.security.LoginProperties
import io.oblevik.studio.app.security.PasswordConstraintsProperties
import io.oblevik.studio.app.settings.usecases.DefaultSettingsFacade
import io.oblevik.studio.app.settings.usecases.GetSettingsUseCase
import io.oblevik.studio.app.settings.usecases.SettingsFacade
import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * LoginProperties and PasswordTokenProperties are registered as configuration properties here. The authentication type
 * property has no default, so startup fails when it is missing. The matrix scan flag falls back to
 * true.
 */
@Configuration
@EnableConfigurationProperties(LoginProperties::class, PasswordTokenProperties::class)
class SettingsConfiguration(
    private val passwordTokenProperties: PasswordTokenProperties,
    private val loginProperties: LoginProperties,
    @Value("\${oblevik.studio.security.token.generation.authentication.type}")
    private val securityType: String,
    private val passwordConstraintsProperties: PasswordConstraintsProperties,
    @Value("\${oblevik.studio.global-search.matrix-scan.enabled:true}")
    private val globalSearchMatrixScanEnabled: Boolean,
) {

    /**
     * With Spring's default singleton scope this runs once, so every SettingsFacade user shares
     * one use case holding the values read at startup. Property changes made after startup are not
     * seen until the context is rebuilt.
     */
    @Bean
    internal fun settingsFacade(): SettingsFacade =
        DefaultSettingsFacade(
            GetSettingsUseCase(
                passwordTokenProperties,
                loginProperties,
                securityType,
                passwordConstraintsProperties,
                globalSearchMatrixScanEnabled,
            ),
        )
}
