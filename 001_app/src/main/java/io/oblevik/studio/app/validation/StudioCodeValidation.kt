/*
 * Rejects codes that are blank, contain characters outside a pattern that must match the whole
 * string, or begin with a forbidden character, and supplies those rules as message parameters.
 */
package io.oblevik.studio.app.validation

object StudioCodeValidation {

  private val CODE_PATTERN = "[a-zA-Z-_0-9.]*".toRegex()
  private val FORBIDDEN_PREFIXES = setOf('=', '+', '-', '@')

  fun isInvalidCode(code: String): Boolean {
    val codeDoesNotMatchPattern = !CODE_PATTERN.matches(code)
    val codeStartsWithForbiddenChar = code.isNotEmpty() && FORBIDDEN_PREFIXES.contains(code.first())
    // An empty code matches the pattern, so only the blank check rejects it.
    return code.isBlank() || codeDoesNotMatchPattern || codeStartsWithForbiddenChar
  }

  fun invalidCodeMessageParams(code: String): Array<Any> = arrayOf(code, CODE_PATTERN, FORBIDDEN_PREFIXES)
}
