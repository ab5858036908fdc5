/*
 * Declares the one settings-reading entry point, implemented by DefaultSettingsFacade.
 */
package io.oblevik.studio.app.settings.usecases

import io.oblevik.studio.app.settings.dto.GetSettingsCommand
import io.oblevik.studio.app.settings.dto.GetSettingsResult

interface SettingsFacade {

    fun getSettings(command: GetSettingsCommand): GetSettingsResult

}
