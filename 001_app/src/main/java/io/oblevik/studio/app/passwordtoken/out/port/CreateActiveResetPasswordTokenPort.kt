package io.oblevik.studio.app.passwordtoken.out.port

interface CreateActiveResetPasswordTokenPort {
    /**
     * Stores a reset-password token, already active (not mailed), for the user with the e-mail and
     * returns it.
     */
    fun handle(event: CreateActiveResetPasswordTokenEvent): String
}
