/*
 * Spring conditions that enable beans for one login type. Each subclass fixes a
 * TokenGenerationAuthenticationType. Each annotation carries @Conditional with that subclass, so a
 * class or @Bean method marked with it is registered only when the configured type matches.
 */
package io.oblevik.studio.app.security

import org.springframework.context.annotation.Condition
import org.springframework.context.annotation.ConditionContext
import org.springframework.context.annotation.Conditional
import org.springframework.core.type.AnnotatedTypeMetadata

/**
 * Matches when oblevik.studio.security.token.generation.authentication.type, compared lowercase,
 * is the type's value.
 */
abstract class AuthenticationTypeCondition(private val type: TokenGenerationAuthenticationType) : Condition {
    /**
     * A missing property gives null, which equals no value, so none of the three conditions
     * matches. "CAS" lowercases to "cas" and matches, but " cas" with a space fails, because
     * nothing is trimmed.
     */
    override fun matches(context: ConditionContext, metadata: AnnotatedTypeMetadata): Boolean =
        context.environment.getProperty(AUTHENTICATION_TYPE_PROPERTY)?.lowercase() == type.value

    companion object {
        const val AUTHENTICATION_TYPE_PROPERTY = "oblevik.studio.security.token.generation.authentication.type"
    }
}

class UsernameAndPasswordAuthenticationTypeCondition :
    AuthenticationTypeCondition(TokenGenerationAuthenticationType.USERNAME_AND_PASSWORD)

class ActiveDirectoryAuthenticationTypeCondition :
    AuthenticationTypeCondition(TokenGenerationAuthenticationType.ACTIVE_DIRECTORY)

class CasAuthenticationTypeCondition : AuthenticationTypeCondition(TokenGenerationAuthenticationType.CAS)

/**
 * Usable on classes and functions, and kept at runtime so Spring can see it on the annotated
 * element.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Conditional(UsernameAndPasswordAuthenticationTypeCondition::class)
annotation class UsernameAndPasswordCondition

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Conditional(ActiveDirectoryAuthenticationTypeCondition::class)
annotation class ActiveDirectoryCondition

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Conditional(CasAuthenticationTypeCondition::class)
annotation class CasCondition
