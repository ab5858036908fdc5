package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.FunctionDescriptor

private class AuthorizationFacadeFunctionCodeFilter(
    private val codes: Set<String>
) : (FunctionDescriptor) -> Boolean {

    /**
     * Keeps only descriptors whose code is listed, so empty codes reject every descriptor.
     */
    override fun invoke(it: FunctionDescriptor) = codes.contains(it.code)
}
