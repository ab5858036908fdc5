/*
 * The flow codes form a set, so duplicates collapse; the profile code is optional.
 */
package io.oblevik.studio.app.flow.dto

data class CheckFlowsHaveDomainActionsQuery(
    val codes: Set<String>,
    val profileCode: String?
)
