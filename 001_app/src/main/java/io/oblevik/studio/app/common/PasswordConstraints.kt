/*
 * Checks that a password is 10 to 128 characters long, has an upper-case letter, a lower-case
 * letter, a digit and a non-alphanumeric character, and has no character three times in a row.
 */
package io.oblevik.studio.app.common

internal object PasswordConstraints {

    private const val MIN_PASSWORD_LENGTH = 10
    private const val MAX_PASSWORD_LENGTH = 128

    /**
     * With 2, the pattern is one character plus two back-references to it, so "aaa" matches and
     * fails the password, while "aa" does not; control characters 0x00 to 0x1F are never counted.
     */
    private const val MAX_CHAR_REPEATS_IN_A_ROW = 2

    // very plain, but fast solution, it doesn't mean `aa_bb` string is wrong, but not three sequential a or b
    // repeat at least 3 times
    private val REPEATED_CHARACTER_RULE = Regex("""([^\x00-\x1F])\1{$MAX_CHAR_REPEATS_IN_A_ROW}""")

    /**
     * Uses infix `and` rather than `&&`, so every check runs even after one fails; the result is
     * true only when all six pass.
     */
    internal fun matches(password: CharSequence): Boolean =
        validLength(password) and
                anyUpperCased(password) and
                anyLowerCased(password) and
                anyDigit(password) and
                anySpecialCharacter(password) and
                noneRepeats(password)

    private fun validLength(password: CharSequence): Boolean = password.length in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH

    private fun anyUpperCased(password: CharSequence): Boolean = password.filter { it.isLetter() }.any { it.isUpperCase() }

    private fun anyLowerCased(password: CharSequence): Boolean = password.filter { it.isLetter() }.any { it.isLowerCase() }

    private fun anyDigit(password: CharSequence): Boolean = password.any { it.isDigit() }

    /**
     * Any character that is neither a letter nor a digit counts, spaces included.
     */
    private fun anySpecialCharacter(password: CharSequence): Boolean = password.any { !it.isLetterOrDigit() }

    private fun noneRepeats(password: CharSequence): Boolean = !REPEATED_CHARACTER_RULE.containsMatchIn(password)

}
