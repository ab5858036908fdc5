/*
 * Input of CreateTagUseCase: the new tag's name and its access-control flag.
 */
package io.oblevik.studio.app.tag.dto

data class CreateTagCommand(val name: String, val accessControl: Boolean)
