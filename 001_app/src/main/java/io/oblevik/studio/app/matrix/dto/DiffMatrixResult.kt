/*
 * Holds the changed entry numbers of a matrix diff; empty() returns none.
 */
package io.oblevik.studio.app.matrix.dto

class DiffMatrixResult(
    val changedEntries: List<Int>
) {

    companion object {

        fun empty() = DiffMatrixResult(
            changedEntries = emptyList()
        )
    }
}
