/*
 * Handles a search by converting the inbound query into the external port's query type, delegating
 * the search to that port and wrapping the returned payload in the inbound result type. It keeps
 * no state between calls.
 */
package io.oblevik.studio.app.search.usecase

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.search.`in`.port.SearchQuery
import io.oblevik.studio.app.search.`in`.port.SearchResult
import io.oblevik.studio.app.search.out.port.SearchExternalPort
import io.oblevik.studio.app.search.out.port.SearchExternalQuery
import io.oblevik.studio.app.search.out.port.SearchExternalResult

class SearchUseCase(
        private val searchExternalPort: SearchExternalPort
    ) : UseCase<SearchQuery, SearchResult> {

    override fun handle(input: SearchQuery): SearchResult {
        val query = SearchExternalQuery.from(input)
        val searchExternalResult = searchExternalPort.search(query)
        return toResult(searchExternalResult)
    }

    /**
     * Only the searchResult field is carried over, so anything else on the external result is
     * dropped.
     */
    private fun toResult(searchExternalResult: SearchExternalResult): SearchResult {
        return SearchResult(
                searchResult = searchExternalResult.searchResult
        )
    }
}
