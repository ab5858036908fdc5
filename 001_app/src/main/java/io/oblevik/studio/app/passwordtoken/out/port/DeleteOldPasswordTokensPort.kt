package io.oblevik.studio.app.passwordtoken.out.port

interface DeleteOldPasswordTokensPort {
    /**
     * Returns the number of deleted tokens.
     */
    fun handle(event: DeleteOldPasswordTokensEvent): Int
}
