/*
 * Supplies OpenAPI annotations for the settings endpoint, grouped under the SwaggerTags.INFO tag.
 */
package io.oblevik.studio.app.settings.`in`.adapter.mvc

import io.oblevik.studio.app.common.SwaggerTags
import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag

@Tag(name = SwaggerTags.INFO)
internal interface SettingsDocumentation {

    @Operation(
        summary = "Returns public app settings",
        description = "Settings about: \n* sending password token\n* login attempts\n",
    )
    fun getSettings(): SettingsResponse
}
