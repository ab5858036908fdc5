/*
 * Fetches suggestions from GetSuggestionsPort and converts the port's SuggestionsResult into a
 * GetSuggestionsResult through toResult; the Unit input carries no data.
 */
package io.oblevik.studio.app.suggestions.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.suggestions.dto.GetSuggestionsResult
import io.oblevik.studio.app.suggestions.out.port.GetSuggestionsPort

internal class GetSuggestionsUseCase(
    private val getSuggestionsPort: GetSuggestionsPort
) : UseCase<Unit, GetSuggestionsResult> {
    override fun handle(input: Unit): GetSuggestionsResult = getSuggestionsPort.handle().toResult()
}
