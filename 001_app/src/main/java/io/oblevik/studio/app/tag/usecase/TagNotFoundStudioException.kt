/*
 * Not-found error for a tag name, carrying TAG_NOT_FOUND and the name as its message argument.
 */
package io.oblevik.studio.app.tag.usecase

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioResourceNotFoundException

class TagNotFoundStudioException(name: String) : StudioResourceNotFoundException(
    "Tag with name: $name not found!",
    MessageCode.TAG_NOT_FOUND,
    arrayOf(name)
)
