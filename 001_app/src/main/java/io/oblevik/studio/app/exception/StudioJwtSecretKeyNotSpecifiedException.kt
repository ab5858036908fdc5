/*
 * Carries a caller-given message under MISSING_JWT_SECRET_KEY, with no parameters.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class StudioJwtSecretKeyNotSpecifiedException(message: String) : StudioException(message, MessageCode.MISSING_JWT_SECRET_KEY)
