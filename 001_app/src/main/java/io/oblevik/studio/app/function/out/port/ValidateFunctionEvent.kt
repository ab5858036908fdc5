/*
 * Turns a ValidateFunctionCommand into a validation payload. It keeps the body, type and profile
 * code as they are and converts each raw argument into domain value objects.
 */
package io.oblevik.studio.app.function.out.port

import io.oblevik.studio.app.function.dto.ValidateFunctionCommand
import io.oblevik.studio.domain.function.vo.Argument
import io.oblevik.studio.domain.function.vo.ArgumentClass
import io.oblevik.studio.domain.function.vo.ArgumentType
import io.oblevik.studio.domain.function.vo.Code
import io.oblevik.studio.domain.function.vo.FunctionType

data class ValidateFunctionEvent(
    val body: String,
    val arguments: List<Argument>,
    val type: FunctionType,
    val profileCode: String?
) {

    companion object {
        fun from(command: ValidateFunctionCommand): ValidateFunctionEvent {
            return ValidateFunctionEvent(
                command.body,
                command.arguments.map { (code, type, className) ->
                    Argument(Code(code), ArgumentType(type), className?.let { ArgumentClass(it) })
                },
                command.type,
                command.profileCode
            )
        }
    }

}
