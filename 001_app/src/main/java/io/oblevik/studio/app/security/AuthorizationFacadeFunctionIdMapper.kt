package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.FunctionDescriptor

/**
 * Holds no state, so one shared instance serves every id mapping.
 */
private object AuthorizationFacadeFunctionIdMapper : (FunctionDescriptor) -> Int {

    override fun invoke(it: FunctionDescriptor) = it.id
}
