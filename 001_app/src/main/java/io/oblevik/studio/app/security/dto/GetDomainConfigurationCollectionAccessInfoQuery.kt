/*
 * Domain configuration path and profile code whose collection access is asked for.
 */
package io.oblevik.studio.app.security.dto

data class GetDomainConfigurationCollectionAccessInfoQuery(
    val path: String,
    val profileCode: String,
)
