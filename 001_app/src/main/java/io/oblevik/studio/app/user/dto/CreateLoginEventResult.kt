/*
 * Result type for creating a login event; it holds no data.
 */
package io.oblevik.studio.app.user.dto

class CreateLoginEventResult
