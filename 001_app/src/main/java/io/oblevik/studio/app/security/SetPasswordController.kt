/*
 * REST endpoint, registered only for username-and-password login, that turns a set-password
 * request into a SetPasswordCommand for the password token facade.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.passwordtoken.dto.SetPasswordCommand
import io.oblevik.studio.app.passwordtoken.usecase.PasswordTokenFacade
import io.oblevik.studio.app.security.vo.SetPasswordRequest
import org.springframework.http.MediaType.APPLICATION_JSON_VALUE
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RestController

/**
 * The open paths of NonSecuredPaths where the mailed links and the forced change lead.
 */
@RestController
@UsernameAndPasswordCondition
class SetPasswordController(private val passwordTokenFacade: PasswordTokenFacade) : SetPasswordRestApi {

    /**
     * Both paths share one handler; with no return value, a successful call answers with an empty
     * body.
     */
    @PostMapping(value = ["/reset-password", "/set-password"], produces = [APPLICATION_JSON_VALUE])
    override fun setPassword(@RequestBody setPasswordRequest: SetPasswordRequest) {
        // Logs the request before the facade call, so a rejected request is logged too.
        RequestLogger.logRequest(logger, setPasswordRequest)
        passwordTokenFacade.setPassword(SetPasswordCommand(setPasswordRequest.token, setPasswordRequest.password))
    }

    private companion object {
        val logger = KotlinLogging.logger {}
    }
}
