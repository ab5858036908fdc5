/*
 * Implements the settings facade by passing each getSettings command to the wrapped
 * GetSettingsUseCase and returning its result unchanged.
 */
package io.oblevik.studio.app.settings.usecases

import io.oblevik.studio.app.settings.dto.GetSettingsCommand
import io.oblevik.studio.app.settings.dto.GetSettingsResult

class DefaultSettingsFacade(private val getSettingsUseCase: GetSettingsUseCase) : SettingsFacade {

    override fun getSettings(command: GetSettingsCommand): GetSettingsResult =
        getSettingsUseCase.handle(command)

}
