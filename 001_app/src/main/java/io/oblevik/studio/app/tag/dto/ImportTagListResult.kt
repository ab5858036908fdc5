/*
 * Outcome of ImportTagListUseCase; SUCCESS is returned once the tags are stored.
 */
package io.oblevik.studio.app.tag.dto

import io.oblevik.studio.app.common.Status

data class ImportTagListResult(val status: Status) {
    companion object {
        val SUCCESS = ImportTagListResult(Status.SUCCESS)
    }
}
