/*
 * Parameterless query for listing runtime tokens; it carries no filter fields.
 */
package io.oblevik.studio.app.runtimeToken.dto

class GetRuntimeTokenListQuery()
