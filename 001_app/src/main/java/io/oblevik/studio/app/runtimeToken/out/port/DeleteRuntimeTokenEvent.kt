/*
 * Carries the token strings to remove in one deletion request.
 */
package io.oblevik.studio.app.runtimeToken.out.port

class DeleteRuntimeTokenEvent(
    val tokens: List<String>
)
