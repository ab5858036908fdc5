/*
 * Pairs the imported functions with an optional profile code for one import.
 */
package io.oblevik.studio.app.function.out.port

import io.oblevik.studio.app.function.usecases.ImportedFunction

data class ImportFunctionsEvent(
    val functions: List<ImportedFunction>,
    val profileCode: String?
)
