package io.oblevik.studio.app.passwordtoken.out.port

interface GetNewPasswordTokensPort {
    /**
     * The tokens not mailed yet.
     */
    fun handle(event: GetNewPasswordTokensEvent): List<PasswordToken>
}
