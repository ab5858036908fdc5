/*
 * Implements SuggestionsFacade by passing Unit to GetSuggestionsUseCase and returning its result
 * unchanged, adding no logic of its own.
 */
package io.oblevik.studio.app.suggestions.usecases

import io.oblevik.studio.app.suggestions.dto.GetSuggestionsResult

internal class DefaultSuggestionsFacade(
    private val getSuggestionsUseCase: GetSuggestionsUseCase
) : SuggestionsFacade {
    override fun getSuggestions(): GetSuggestionsResult = getSuggestionsUseCase.handle(Unit)
}
