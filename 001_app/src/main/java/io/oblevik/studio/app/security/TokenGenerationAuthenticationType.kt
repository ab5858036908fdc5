/*
 * Lowercase values, since the condition lowercases the property before comparing; an uppercase
 * value would never match.
 */
package io.oblevik.studio.app.security

/**
 * Values of oblevik.studio.security.token.generation.authentication.type.
 */
enum class TokenGenerationAuthenticationType(val value: String) {
    USERNAME_AND_PASSWORD("username-and-password"),
    ACTIVE_DIRECTORY("active-directory"),
    CAS("cas")
}
