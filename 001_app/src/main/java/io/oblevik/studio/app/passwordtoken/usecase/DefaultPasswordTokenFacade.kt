/*
 * Implements the facade by passing each call straight to one use case and returning that use
 * case's result unchanged. It adds no checks, transactions or mapping of its own.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensCommand
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokenResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokensQuery
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordCommand
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordResult
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordTokenActiveCommand

class DefaultPasswordTokenFacade(
    private val getNewPasswordTokensUseCase: GetNewPasswordTokensUseCase,
    private val setPasswordTokenActiveUseCase: SetPasswordTokenActiveUseCase,
    private val deleteOldPasswordTokensUseCase: DeleteOldPasswordTokensUseCase,
    private val setPasswordUseCase: SetPasswordUseCase,
) : PasswordTokenFacade {

    /**
     * This returns only tokens still in NEW status, that is, tokens waiting to be mailed.
     */
    override fun getTokens(query: GetNewPasswordTokensQuery): List<GetNewPasswordTokenResult> =
        getNewPasswordTokensUseCase.handle(query)

    /**
     * The token is switched to ACTIVE, and nothing happens when no such token exists.
     */
    override fun setPasswordTokenActive(command: SetPasswordTokenActiveCommand) =
        setPasswordTokenActiveUseCase.handle(command)

    /**
     * The result holds the number of rows removed for the given cut-off.
     */
    override fun deleteOldPasswordTokens(command: DeleteOldPasswordTokensCommand): DeleteOldPasswordTokensResult =
        deleteOldPasswordTokensUseCase.handle(command)

    /**
     * The result comes entirely from SetPasswordUseCase, which has the active-token lookup, the
     * password setter and the constraints checker.
     */
    override fun setPassword(command: SetPasswordCommand): SetPasswordResult =
        setPasswordUseCase.handle(command)
}
