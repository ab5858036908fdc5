/*
 * Carries the Groovy source text from the web layer into the console facade.
 */
package io.oblevik.studio.app.console.dto

data class RunGroovyCommand(
    val body: String,
)
