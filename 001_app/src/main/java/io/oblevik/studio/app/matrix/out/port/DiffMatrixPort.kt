/*
 * Outbound boundary that turns a diff event naming table ids into the changed entries.
 */
package io.oblevik.studio.app.matrix.out.port

import io.oblevik.studio.app.matrix.dto.DiffMatrixResult
import io.oblevik.studio.app.matrix.usecase.DiffMatrixEvent

interface DiffMatrixPort {

    fun handle(event: DiffMatrixEvent): DiffMatrixResult
}
