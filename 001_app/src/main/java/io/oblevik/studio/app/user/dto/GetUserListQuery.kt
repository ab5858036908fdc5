/*
 * Carries no data; it asks for the whole user list.
 */
package io.oblevik.studio.app.user.dto

class GetUserListQuery
