/*
 * Single-method contract: handle turns an input of T into a K.
 */
package io.oblevik.studio.app.common

interface UseCase<T, K> {
  fun handle(input: T): K
}
