/*
 * Names the tag for DeleteTagUseCase to remove, along with a profile code.
 */
package io.oblevik.studio.app.tag.dto

data class DeleteTagCommand(val profileCode: String?, val name: String)
