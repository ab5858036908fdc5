package io.oblevik.studio.app.security.auth.jwt

import com.auth0.jwt.interfaces.DecodedJWT
import io.oblevik.studio.app.security.vo.StudioUserDetails
import jakarta.servlet.http.HttpServletRequest

/**
 * Turns a verified token of one type into the user it authenticates.
 */
interface AuthenticationTokenResolver {

    val supportedTokenType: SupportedTokenType

    fun resolve(request: HttpServletRequest, decodedJWT: DecodedJWT): StudioUserDetails

    enum class SupportedTokenType {
        ACCESS_TOKEN,
        STUDIO_INTEGRATION_TOKEN
    }
}
