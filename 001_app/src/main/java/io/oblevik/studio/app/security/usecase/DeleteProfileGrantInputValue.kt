/*
 * Singleton function that takes a GetAccessInfoQuery and returns Unit without reading any of its
 * fields.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

object DeleteProfileGrantInputValue : (GetAccessInfoQuery) -> Unit {
    override fun invoke(input: GetAccessInfoQuery) {
    }
}
