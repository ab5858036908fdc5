/*
 * Copies the changed entry list of a diff result into a data class that the web adapter can return
 * as its response.
 */
package io.oblevik.studio.app.matrix.`in`.adapter.mvc

import io.oblevik.studio.app.matrix.dto.DiffMatrixResult

data class DiffMatrixResponse(
    val changedEntries: List<Int>
) {

    companion object {

        fun from(result: DiffMatrixResult) =
            DiffMatrixResponse(changedEntries = result.changedEntries)
    }
}
