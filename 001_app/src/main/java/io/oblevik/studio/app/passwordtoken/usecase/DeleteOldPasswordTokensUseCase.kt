/*
 * Deletes password tokens created before the command's time and wraps the number of removed rows
 * in a result. The cut-off passes unchanged into the port event, whose tokens are strictly older.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensCommand
import io.oblevik.studio.app.passwordtoken.dto.DeleteOldPasswordTokensResult
import io.oblevik.studio.app.passwordtoken.out.port.DeleteOldPasswordTokensEvent
import io.oblevik.studio.app.passwordtoken.out.port.DeleteOldPasswordTokensPort

class DeleteOldPasswordTokensUseCase(
    private val deleteOldPasswordTokensPort: DeleteOldPasswordTokensPort
) : UseCase<DeleteOldPasswordTokensCommand, DeleteOldPasswordTokensResult> {

    /**
     * The port's Int count becomes the result's deleted field.
     */
    override fun handle(input: DeleteOldPasswordTokensCommand): DeleteOldPasswordTokensResult =
        DeleteOldPasswordTokensResult(deleted = deleteOldPasswordTokensPort.handle(DeleteOldPasswordTokensEvent(input.time)))
}
