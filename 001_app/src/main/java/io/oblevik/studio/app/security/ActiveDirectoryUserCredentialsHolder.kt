/*
 * Stores one username and password pair per thread, so get returns only what set stored earlier on
 * that same thread, until clear.
 */
package io.oblevik.studio.app.security

object ActiveDirectoryUserCredentialsHolder {

    data class Credentials(val username: String, val password: String)

    private val holder = ThreadLocal<Credentials>()

    fun set(username: String, password: String) {
        holder.set(Credentials(username, password))
    }

    fun get(): Credentials? = holder.get()

    fun clear() {
        holder.remove()
    }
}
