/*
 * Wires the login event listeners. The success and failure listeners record login events through
 * CreateLoginEventPort, and the failure listener also gets the RateLimiter built from
 * LoginProperties. An external account recovery listener is registered under either the
 * username-and-password condition or the CAS condition.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.port.out.ClearExternallyManagedFlagPort
import io.oblevik.studio.app.user.out.port.CreateLoginEventPort
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
@EnableConfigurationProperties(LoginProperties::class)
class StudioLoginListenerConfiguration(
        private val createLoginEventPort: CreateLoginEventPort,
        private val loginProperties: LoginProperties,
        private val clearExternallyManagedFlagPort: ClearExternallyManagedFlagPort
) {

    @Bean
    internal fun successLoginListener(): StudioSuccessLoginListener {
        return StudioSuccessLoginListener(createLoginEventPort)
    }

    @Bean
    internal fun failureLoginListener(): StudioFailureLoginListener {
        // loginRateLimiter() resolves to the singleton bean, so the failure listener uses the same
        // limiter instance that is exposed as a bean.
        return StudioFailureLoginListener(createLoginEventPort, loginRateLimiter())
    }

    @Bean
    fun loginRateLimiter(): RateLimiter {
        return RateLimiter(loginProperties.attemptsLimit, loginProperties.attemptsCooldown)
    }

    /**
     * Both recovery beans build the same listener type with the same port; only the condition
     * annotation decides which authentication mode registers one.
     */
    @UsernameAndPasswordCondition
    @Bean
    internal fun usernameAndPasswordExternalAccountRecoveryListener(): StudioExternalAccountRecoveryListener{
        return StudioExternalAccountRecoveryListener( clearExternallyManagedFlagPort)
    }

    @CasCondition
    @Bean
    internal fun casExternalAccountRecoveryListener(): StudioExternalAccountRecoveryListener{
        return StudioExternalAccountRecoveryListener(clearExternallyManagedFlagPort)
    }


}
