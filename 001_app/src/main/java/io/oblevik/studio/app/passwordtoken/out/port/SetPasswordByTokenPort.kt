package io.oblevik.studio.app.passwordtoken.out.port

interface SetPasswordByTokenPort {
    /**
     * Sets the password of the token's user, activates a user not activated yet and uses the
     * token up.
     */
    fun handle(event: SetPasswordByTokenEvent)
}
