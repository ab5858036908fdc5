/*
 * Carries no data; it asks for every stored user.
 */
package io.oblevik.studio.app.user.out.port

class GetUserListEvent
