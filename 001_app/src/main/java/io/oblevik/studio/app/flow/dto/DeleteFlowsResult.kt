/*
 * Reports the outcome of a flow deletion, with success as the default status.
 */
package io.oblevik.studio.app.flow.dto

import io.oblevik.studio.app.common.Status

data class DeleteFlowsResult(val status: Status = Status.SUCCESS)
