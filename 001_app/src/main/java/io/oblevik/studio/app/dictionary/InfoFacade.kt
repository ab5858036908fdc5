/*
 * Exposes the dictionary, decision-table dictionary and license info queries as the application's
 * facade. It re-declares each InfoPort method with the same signature, so callers can depend on
 * InfoFacade while the configured DefaultInfoFacade bean provides the behaviour.
 */
package io.oblevik.studio.app.dictionary

import io.oblevik.studio.app.dictionary.dto.DecisionTableDictionariesResult
import io.oblevik.studio.app.dictionary.dto.GetDecisionTableDictionariesQuery
import io.oblevik.studio.app.dictionary.dto.GetDictionariesResult
import io.oblevik.studio.app.dictionary.dto.GetDictionaryQuery
import io.oblevik.studio.app.dictionary.dto.GetLicenseInfoQuery
import io.oblevik.studio.app.dictionary.dto.GetLicenseInfoResult
import io.oblevik.studio.app.dictionary.`in`.port.InfoPort

interface InfoFacade : InfoPort {
    override fun getDictionaries(query: GetDictionaryQuery): GetDictionariesResult

    override fun getDecisionTableDictionaries(query: GetDecisionTableDictionariesQuery): DecisionTableDictionariesResult

    override fun getLicenseInfo(query: GetLicenseInfoQuery): GetLicenseInfoResult
}
