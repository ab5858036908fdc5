/*
 * Asks for the flows of one profile, given by its code.
 */
package io.oblevik.studio.app.common.out.port

data class GetFlowsDescriptorsFromCacheEvent(val profileCode: String)
