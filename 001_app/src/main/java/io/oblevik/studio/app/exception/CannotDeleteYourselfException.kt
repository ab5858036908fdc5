/*
 * Raised when users try to delete themselves, under CANNOT_REMOVE_YOURSELF.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class CannotDeleteYourselfException : StudioException("You cannot delete yourself!", MessageCode.CANNOT_REMOVE_YOURSELF)
