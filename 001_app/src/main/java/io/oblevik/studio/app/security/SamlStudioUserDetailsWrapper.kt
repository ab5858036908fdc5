package io.oblevik.studio.app.security

import io.oblevik.studio.app.security.vo.StudioUserDetails

/**
 * The principal of a SAML login, wrapping the studio user.
 */
class SamlStudioUserDetailsWrapper(private val studioUserDetails: StudioUserDetails) {

    fun getLogin(): String = studioUserDetails.login
}
