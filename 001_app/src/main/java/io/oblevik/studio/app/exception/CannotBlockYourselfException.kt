/*
 * Raised when a user tries to block themselves, with a fixed message and code.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class CannotBlockYourselfException : StudioException("You cannot block yourself!", MessageCode.CANNOT_BLOCK_YOURSELF)
