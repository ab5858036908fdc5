/*
 * Returns the query's profileCode unchanged, so a null code stays null.
 */
package io.oblevik.studio.app.security.usecase

import io.oblevik.studio.app.security.dto.GetAccessInfoQuery

internal val ExportDomainDefinitionGrantInputValue: (GetAccessInfoQuery) -> String? = { it.profileCode }
