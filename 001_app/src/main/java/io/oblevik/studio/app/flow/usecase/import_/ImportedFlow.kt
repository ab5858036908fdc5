/*
 * Flow definition from an import, with a body attached after all zip entries are read.
 */
package io.oblevik.studio.app.flow.usecase.import_

import io.oblevik.studio.domain.flow.FlowBody

data class ImportedFlow(
	val code: String,
	val region: String?,
	val tags: List<String>?,
	val description: String?,
	var body: FlowBody? = null
)
