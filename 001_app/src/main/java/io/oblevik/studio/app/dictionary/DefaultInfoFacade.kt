/*
 * Implements InfoFacade by passing each query straight to one constructor-supplied use case and
 * returning that use case's result unchanged. It adds no caching, mapping or error handling of its
 * own, so any behaviour change belongs in the use cases or in how DictionaryAppConfiguration wires
 * them.
 */
package io.oblevik.studio.app.dictionary

import io.oblevik.studio.app.dictionary.dto.DecisionTableDictionariesResult
import io.oblevik.studio.app.dictionary.dto.GetDecisionTableDictionariesQuery
import io.oblevik.studio.app.dictionary.dto.GetDictionariesResult
import io.oblevik.studio.app.dictionary.dto.GetDictionaryQuery
import io.oblevik.studio.app.dictionary.dto.GetLicenseInfoQuery
import io.oblevik.studio.app.dictionary.dto.GetLicenseInfoResult
import io.oblevik.studio.app.dictionary.usecases.GetDecisionTableDictionariesUseCase
import io.oblevik.studio.app.dictionary.usecases.GetDictionariesUseCase
import io.oblevik.studio.app.dictionary.usecases.GetLicenseInfoUseCase

class DefaultInfoFacade(
    private val getDictionariesUseCase: GetDictionariesUseCase,
    private val getDecisionTableDictionariesUseCase: GetDecisionTableDictionariesUseCase,
    private val getLicenseInfoUseCase: GetLicenseInfoUseCase
) :
    InfoFacade {
    override fun getDictionaries(query: GetDictionaryQuery): GetDictionariesResult =
        getDictionariesUseCase.handle(query)

    /**
     * As wired in DictionaryAppConfiguration, this use case wraps the same GetDictionariesUseCase
     * instance that getDictionaries calls, so both answers come from one source.
     */
    override fun getDecisionTableDictionaries(query: GetDecisionTableDictionariesQuery): DecisionTableDictionariesResult =
        getDecisionTableDictionariesUseCase.handle(query)

    /**
     * Only this path uses the license list port.
     */
    override fun getLicenseInfo(query: GetLicenseInfoQuery): GetLicenseInfoResult = getLicenseInfoUseCase.handle(query)
}
