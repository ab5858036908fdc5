/*
 * Single-method contract that supplies a set of UtilFunctionSuggestion values; a lambda can
 * implement it.
 */
package io.oblevik.studio.app.suggestions.out.port

import io.oblevik.runtime.builtin.executor.UtilFunctionSuggestion

fun interface GetUtilSuggestionPort {
    fun handle(): Set<UtilFunctionSuggestion>
}
