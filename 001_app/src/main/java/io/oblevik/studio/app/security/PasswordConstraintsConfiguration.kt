/*
 * Enables binding of both properties classes and exposes one PasswordConstraintsChecker bean,
 * built from the bound PasswordConstraintsProperties.
 */
package io.oblevik.studio.app.security

import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
@EnableConfigurationProperties(PasswordConstraintsProperties::class, PasswordPolicyMaxAgeProperties::class)
class PasswordConstraintsConfiguration(private val passwordConstraintsProperties: PasswordConstraintsProperties) {
    @Bean
    fun passwordConstraintsChecker() =
        PasswordConstraintsChecker(passwordConstraintsProperties)
}
