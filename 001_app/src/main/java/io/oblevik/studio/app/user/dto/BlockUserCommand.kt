/*
 * Carries the login that identifies which user to block.
 */
package io.oblevik.studio.app.user.dto

data class BlockUserCommand(
        val userLogin: String
)
