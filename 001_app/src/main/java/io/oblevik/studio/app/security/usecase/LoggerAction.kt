/*
 * A file-private, no-argument function object whose invocation does nothing and returns Unit.
 */
package io.oblevik.studio.app.security.usecase

private object LoggerAction : () -> Unit {
    override fun invoke() {}
}
