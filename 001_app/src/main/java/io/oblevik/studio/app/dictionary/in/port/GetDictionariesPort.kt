/*
 * Inbound port: handle takes a GetDictionariesEvent and returns a GetDictionariesResult.
 */
package io.oblevik.studio.app.dictionary.`in`.port

import io.oblevik.studio.app.dictionary.dto.GetDictionariesResult
import io.oblevik.studio.app.dictionary.out.GetDictionariesEvent

interface GetDictionariesPort {
    fun handle(event: GetDictionariesEvent): GetDictionariesResult
}
