/*
 * Serves GET settings as JSON. Each request is logged, a new GetSettingsCommand is sent to the
 * facade, and the result is mapped into SettingsResponse.
 */
package io.oblevik.studio.app.settings.`in`.adapter.mvc

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.common.RequestLogger
import io.oblevik.studio.app.settings.dto.GetSettingsCommand
import io.oblevik.studio.app.settings.usecases.SettingsFacade
import org.springframework.http.MediaType
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("settings")
class SettingsController(
    private val settingsFacade: SettingsFacade,
) : SettingsDocumentation {
    private val logger = KotlinLogging.logger { }

    @GetMapping(produces = [MediaType.APPLICATION_JSON_VALUE])
    override fun getSettings(): SettingsResponse {
        // Logging comes before the facade call, so the request is recorded even when the settings
        // lookup throws.
        RequestLogger.logRequest(logger)
        // The command is built with no arguments, so the request gives the lookup nothing to vary
        // on.
        val settings =
            settingsFacade.getSettings(
                GetSettingsCommand(),
            )
        return SettingsResponse.from(settings)
    }
}
