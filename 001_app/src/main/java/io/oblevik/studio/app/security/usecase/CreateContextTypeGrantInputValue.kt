package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

/**
 * Here the parameter is named receiver; it still returns the nullable profileCode.
 */
internal object CreateContextTypeGrantInputValue : (GetAccessInfoQuery) -> String? {
    override fun invoke(receiver: GetAccessInfoQuery) = receiver.profileCode
}
