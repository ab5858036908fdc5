/*
 * Single-method contract that supplies a SuggestionsResult; being a fun interface, a lambda can
 * implement it.
 */
package io.oblevik.studio.app.suggestions.out.port

import io.oblevik.studio.app.suggestions.dto.SuggestionsResult

fun interface GetSuggestionsPort {
    fun handle(): SuggestionsResult
}
