package io.oblevik.studio.app.passwordtoken.out.port

interface GetActivePasswordTokenPort {
    /**
     * Null when no active token has this value.
     */
    fun handle(event: GetActivePasswordTokenEvent): PasswordToken?
}
