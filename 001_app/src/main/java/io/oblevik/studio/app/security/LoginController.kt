/*
 * Exposes POST /login, whose handler only logs the requested username through RequestLogger. The
 * bean is created only when the profile matches and the companion object's condition passes. That
 * companion is the condition and also holds the logger used by login. LogoutController uses the
 * same condition, so the two endpoints are present or absent together.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.security.vo.UserLoginRequest
import org.springframework.context.annotation.Condition
import org.springframework.context.annotation.ConditionContext
import org.springframework.context.annotation.Conditional
import org.springframework.context.annotation.Profile
import org.springframework.core.type.AnnotatedTypeMetadata
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RestController

@RestController
@Profile("prod", "test & secured")
@Conditional(LoginController.LoginControllerCondition::class)
class LoginController : LoginRestApi {

    @PostMapping(value = ["/login"], produces = [APPLICATION_JSON_VALUE])
    override fun login(@RequestBody userLoginRequest: UserLoginRequest) {
        RequestLogger.logRequest(logger, "Login ${userLoginRequest.username}")
    }

    companion object LoginControllerCondition : Condition {
        private val logger = KotlinLogging.logger {}

        override fun matches(context: ConditionContext, metadata: AnnotatedTypeMetadata): Boolean {
            val securityType =
                context.environment.getRequiredProperty("oblevik.studio.security.token.generation.authentication.type")
            // The configured type is lowercased before comparison with the two enum values. Any
            // other type returns false without reading the enabled flag.
            if (listOf(
                    TokenGenerationAuthenticationType.USERNAME_AND_PASSWORD.value,
                    TokenGenerationAuthenticationType.ACTIVE_DIRECTORY.value
                ).contains(securityType.lowercase())
            ) {
                // With a matching type, the result is the enabled flag itself. getRequiredProperty
                // throws if either property is missing or the flag can't convert to Boolean.
                return context.environment.getRequiredProperty(
                    "oblevik.studio.security.token.generation.enabled",
                    Boolean::class.java
                )
            }
            return false
        }
    }
}
