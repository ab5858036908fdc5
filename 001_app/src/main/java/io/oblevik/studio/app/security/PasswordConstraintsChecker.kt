/*
 * Checks a password against all of its rules: a length between the configured minimum and 72, at
 * least one upper-case letter, one lower-case letter, one digit and one non-letter-non-digit
 * character, and no character three times in a row.
 */
package io.oblevik.studio.app.security

/**
 * It checks password constraints, ie.:
 * - number of characters
 * - capital letter
 * - small letter
 * - digit
 * - special character
 * - repeats in a row.
 */
class PasswordConstraintsChecker(
    private val passwordConstraintsProperties: PasswordConstraintsProperties
) {
    /**
     * The infix `and` does not short-circuit, so every predicate runs even after one has failed.
     */
    fun check(password: CharSequence): Boolean =
        validLength(password) and
        anyUpperCased(password) and
        anyLowerCased(password) and
        anyDigit(password) and
        anySpecialCharacter(password) and
        noneRepeats(password)

    private fun validLength(password: CharSequence) =
        password.length >= passwordConstraintsProperties.minLength &&
        password.length <= MAX_PASSWORD_LENGTH

    private fun anyUpperCased(password: CharSequence) =
        password
            .filter { it.isLetter() }
            .any { it.isUpperCase() }

    private fun anyLowerCased(password: CharSequence) =
        password
            .filter { it.isLetter() }
            .any { it.isLowerCase() }

    private fun anyDigit(password: CharSequence) =
        password.any { it.isDigit() }

    /**
     * Spaces, punctuation and control characters all count, since anything that is neither a
     * letter nor a digit matches.
     */
    private fun anySpecialCharacter(password: CharSequence) =
        password.any { !it.isLetterOrDigit() }

    private fun noneRepeats(password: CharSequence): Boolean =
        !REPEATED_CHARACTER_RULE.containsMatchIn(password)

    companion object {
        const val MAX_PASSWORD_LENGTH = 72
        //Number of repeats (in a row) allowed for every character
        private const val MAX_CHAR_REPEATS_IN_A_ROW = 2
        // Captures one character outside 0x00-0x1F and requires two more copies of it, so "Abc111"
        // fails on "111" while "Abc11" passes.
        private val REPEATED_CHARACTER_RULE = "([^\\x00-\\x1F])\\1{$MAX_CHAR_REPEATS_IN_A_ROW}".toRegex()
    }
}
