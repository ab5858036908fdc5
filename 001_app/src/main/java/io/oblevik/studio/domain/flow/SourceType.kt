/*
 * Where an argument's value comes from: the input, a variable or a literal value.
 */
package io.oblevik.studio.domain.flow

enum class SourceType {
    INPUT,
    VARIABLE,
    VALUE,
}
