/*
 * Unchecked exception with a message, for a token that is not valid.
 */
package io.oblevik.studio.app.security.auth.jwt

class TokenNotValidException(message: String) : RuntimeException(message)
