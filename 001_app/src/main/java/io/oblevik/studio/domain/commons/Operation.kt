/*
 * The three change operations: create, update and delete.
 */
package io.oblevik.studio.domain.commons

enum class Operation {
    CREATE,
    UPDATE,
    DELETE,
}
