package io.oblevik.studio.app.security.port.out

/**
 * Returns the names of the tags that limit access to the elements carrying them.
 */
interface GetAccessControlTagsPort {
    fun handle(): Set<String>
}
