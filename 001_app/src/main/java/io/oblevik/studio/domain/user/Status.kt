/*
 * User lifecycle states, from new and not yet activated through to closed.
 */
package io.oblevik.studio.domain.user

enum class Status {
    NEW_UNACTIVATED,
    ACTIVE,
    SUSPENDED,
    CLOSED
}
