/*
 * Singleton no-argument action; calling it runs an empty body and returns Unit.
 */
package io.oblevik.studio.app.security

object LoggerAction: () -> Unit {
    override fun invoke() {

    }
}
