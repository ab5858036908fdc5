/*
 * Single entry point to the password-token use cases for the mail sender and the cleanup job. It
 * covers listing tokens to mail, activating a mailed token, deleting old tokens and setting a
 * password by token.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensCommand
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokenResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokensQuery
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordCommand
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordResult
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordTokenActiveCommand

interface PasswordTokenFacade {
    fun getTokens(query: GetNewPasswordTokensQuery): List<GetNewPasswordTokenResult>

    /**
     * Moves the named token from NEW to ACTIVE, typically after it has been mailed.
     */
    fun setPasswordTokenActive(command: SetPasswordTokenActiveCommand)

    fun deleteOldPasswordTokens(command: DeleteOldPasswordTokensCommand): DeleteOldPasswordTokensResult

    /**
     * Sets the password of the token's owner and reports the outcome as a SetPasswordResult.
     */
    fun setPassword(command: SetPasswordCommand): SetPasswordResult
}
