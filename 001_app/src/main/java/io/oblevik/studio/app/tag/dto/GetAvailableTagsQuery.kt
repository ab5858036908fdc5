/*
 * Empty query for GetAvailableTagsUseCase; the current user alone decides the result.
 */
package io.oblevik.studio.app.tag.dto

class GetAvailableTagsQuery
