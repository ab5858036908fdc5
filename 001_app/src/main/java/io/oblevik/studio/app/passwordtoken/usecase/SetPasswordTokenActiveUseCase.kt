/*
 * Forwards the command's token, wrapped in a SetPasswordTokenActiveEvent, to the port, with no
 * lookup or validation of its own.
 */
package io.oblevik.studio.app.passwordtoken.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordTokenActiveCommand
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordTokenActiveEvent
import io.oblevik.studio.app.passwordtoken.out.port.SetPasswordTokenActivePort

class SetPasswordTokenActiveUseCase(
    private val setPasswordTokenActivePort: SetPasswordTokenActivePort
) : UseCase<SetPasswordTokenActiveCommand, Unit> {

    /**
     * The port's result is returned as is and must be Unit to fit the UseCase type.
     */
    override fun handle(input: SetPasswordTokenActiveCommand) =
        setPasswordTokenActivePort.handle(SetPasswordTokenActiveEvent(input.token))
}
