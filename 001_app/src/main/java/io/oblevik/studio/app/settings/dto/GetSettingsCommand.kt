/*
 * Declares GetSettingsCommand, an empty class whose instances carry no data.
 */
package io.oblevik.studio.app.settings.dto

class GetSettingsCommand
