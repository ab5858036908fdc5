/*
 * Parameterless event for GetAvailableTagsPort; the current user decides the result.
 */
package io.oblevik.studio.app.tag.out.port

class GetAvailableTagsEvent
