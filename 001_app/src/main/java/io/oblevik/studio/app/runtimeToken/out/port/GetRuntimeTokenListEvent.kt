/*
 * Event requesting the token list; it carries no filter fields.
 */
package io.oblevik.studio.app.runtimeToken.out.port

class GetRuntimeTokenListEvent()
