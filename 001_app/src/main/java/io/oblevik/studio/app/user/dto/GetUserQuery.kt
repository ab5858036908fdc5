/*
 * Names by login the single user to be read.
 */
package io.oblevik.studio.app.user.dto

data class GetUserQuery(
        val userLogin: String
)
