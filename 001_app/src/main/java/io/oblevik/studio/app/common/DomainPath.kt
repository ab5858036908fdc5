/*
 * Builds and splits slash-separated domain paths in which an element appears as a bracketed code
 * after its collection, as in /a/items[3]. getParentPath and getCollectionCode call trim first, so
 * a trailing slash or surrounding whitespace does not change their result.
 */
package io.oblevik.studio.app.common

object DomainPath {
  const val DOMAIN_ROOT_PATH = "/"
  private const val DOMAIN_PATH_SEPARATOR_CHAR = '/'
  const val DOMAIN_PATH_SEPARATOR = "/"
  private const val ELEMENT_PREFIX = "["
  private const val ELEMENT_SUFFIX = "]"

  /**
   * Blank input becomes the root; otherwise a trailing slash is ensured, so a/b gives a/b/.
   */
  fun normalize(path: String): String = if (path.isBlank()) {
    DOMAIN_ROOT_PATH
  } else {
    if (path.endsWith(DOMAIN_PATH_SEPARATOR)) {
      path
    } else {
      path + DOMAIN_PATH_SEPARATOR
    }
  }

  fun containsClosingSquareBracket(value: String) = value.contains(ELEMENT_SUFFIX)

  fun endsWithClosingSquareBracket(value: String) = value.endsWith(ELEMENT_SUFFIX)

  fun isRootPath(path: String): Boolean = path == DOMAIN_ROOT_PATH

  fun trim(path: String): String = with(path.trim()) {
    if (this == DOMAIN_ROOT_PATH) this else this.trimEnd(DOMAIN_PATH_SEPARATOR_CHAR)
  }

  /**
   * Example: /a/b/ trims to /a/b, drops its last segment and rejoins as /a/.
   */
  fun getParentPath(collectionPath: String): String = with(collectionPath) { trim(this) }
    .split(DOMAIN_PATH_SEPARATOR)
    .dropLast(NEXT)
    .joinToString(
      separator = DOMAIN_PATH_SEPARATOR,
      prefix = "",
      postfix = DOMAIN_PATH_SEPARATOR
    )

  /**
   * /a/items[3] gives items; with no bracket the end index is -1, so everything after the last
   * slash is returned.
   */
  fun getCollectionCode(path: String): String = with(path) { trim(this) }
    .let { collectionPath: String ->
      val beginOfCollectionCodeIndex: Int =
        collectionPath.lastIndexOf(DOMAIN_PATH_SEPARATOR) + NEXT
      val endOfCollectionCodeIndex: Int =
        collectionPath.lastIndexOf(ELEMENT_PREFIX)
      if (beginOfCollectionCodeIndex > endOfCollectionCodeIndex) {
        collectionPath.substring(beginOfCollectionCodeIndex)
      } else {
        collectionPath.substring(beginOfCollectionCodeIndex, endOfCollectionCodeIndex)
      }
    }

  fun concatElementPath(collectionPath: String, elementCode: String) =
    collectionPath + ELEMENT_PREFIX + elementCode + ELEMENT_SUFFIX

  private const val NEXT = 1
}
