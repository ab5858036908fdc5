/*
 * Asks for the functions of one profile, given by its code.
 */
package io.oblevik.studio.app.common.out.port

data class GetFunctionsFromCacheEvent(val profileCode: String)
