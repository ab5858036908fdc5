/*
 * Maps an access-info query to Unit, ignoring every field of it.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal val ExtractFunctionsGrantInputValue: (GetAccessInfoQuery) -> Unit = {}
