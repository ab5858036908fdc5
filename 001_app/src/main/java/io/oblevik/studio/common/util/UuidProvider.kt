/*
 * Supplies random UUIDs as strings, a new value on each call.
 */
package io.oblevik.studio.common.util

import java.util.UUID

object UuidProvider {

    fun get(): String = UUID.randomUUID().toString()
}
