/*
 * Bundles parsed imported flows with the optional profile they target.
 */
package io.oblevik.studio.app.flow.out.port

import io.oblevik.studio.app.flow.usecase.import_.ImportedFlow

data class ImportFlowsEvent(
    val flows: List<ImportedFlow>,
    val profileCode: String?
)
