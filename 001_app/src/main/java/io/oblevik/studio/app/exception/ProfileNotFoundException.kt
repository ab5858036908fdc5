/*
 * Not-found error for a profile code, passing the code as its only message parameter.
 */
package io.oblevik.studio.app.exception

import io.oblevik.studio.app.errorhandling.MessageCode

class ProfileNotFoundException(code: String) : StudioResourceNotFoundException(
    "Profile with code: $code not found!",
    MessageCode.PROFILE_NOT_FOUND,
    arrayOf(code)
)
