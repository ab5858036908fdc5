package io.oblevik.studio.app.tag.dto

/**
 * name is the stored tag; newName and accessControl are its new values.
 */
data class UpdateTagCommand(val name: String, val newName: String, val accessControl: Boolean)
