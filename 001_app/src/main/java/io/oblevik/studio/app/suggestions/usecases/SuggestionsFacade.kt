/*
 * Extends SuggestionsPort as a facade whose getSuggestions returns GetSuggestionsResult, the
 * contract DefaultSuggestionsFacade fulfils.
 */
package io.oblevik.studio.app.suggestions.usecases

import io.oblevik.studio.app.suggestions.dto.GetSuggestionsResult
import io.oblevik.studio.app.suggestions.`in`.port.SuggestionsPort

interface SuggestionsFacade : SuggestionsPort {
    override fun getSuggestions(): GetSuggestionsResult
}
