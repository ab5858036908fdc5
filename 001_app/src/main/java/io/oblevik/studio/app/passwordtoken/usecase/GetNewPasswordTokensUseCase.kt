/*
 * Reads the tokens still in NEW status from the port and copies each one, field by field, into a
 * GetNewPasswordTokenResult. The query carries no data, so every call asks for the same set.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokenResult
import io.oblevik.studio.app.passwordtoken.dto.GetNewPasswordTokensQuery
import io.oblevik.studio.app.passwordtoken.out.port.GetNewPasswordTokensEvent
import io.oblevik.studio.app.passwordtoken.out.port.GetNewPasswordTokensPort

class GetNewPasswordTokensUseCase(
    private val getNewPasswordTokensPort: GetNewPasswordTokensPort
) : UseCase<GetNewPasswordTokensQuery, List<GetNewPasswordTokenResult>> {

    /**
     * The order and count of the port's list are kept: one result per token.
     */
    override fun handle(input: GetNewPasswordTokensQuery): List<GetNewPasswordTokenResult> =
        getNewPasswordTokensPort.handle(GetNewPasswordTokensEvent())
            .map { GetNewPasswordTokenResult(email = it.email, token = it.token, emailType = it.emailType) }
}
