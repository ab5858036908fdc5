/*
 * Reports which function script types are enabled: Groovy always, and Rhino and Python according
 * to the supported-function properties.
 */
package io.oblevik.studio.app.function

import io.oblevik.studio.app.dictionary.DictionaryAppConfiguration
import io.oblevik.studio.domain.function.vo.FunctionType

internal class SupportedFunctionTypeFacade(
    private val supportedFunctionProperties: DictionaryAppConfiguration.SupportedFunctionProperties
) {
    /**
     * The properties are read on every call. For example, with rhino=false and python=true the
     * result is {GROOVY=true, RHINO=false, PYTHON=true}.
     */
    fun supportedTypes(): Map<FunctionType, Boolean> =
        mapOf(
            FunctionType.GROOVY to true,
            FunctionType.RHINO to supportedFunctionProperties.rhino,
            FunctionType.PYTHON to supportedFunctionProperties.python,
        )
}
